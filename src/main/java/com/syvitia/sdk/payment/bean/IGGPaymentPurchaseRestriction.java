package com.syvitia.sdk.payment.bean;

/**
 * The anti-addiction limit on a minor's spending, which the payment server enforces on each order.
 */
public class IGGPaymentPurchaseRestriction {
	private boolean antiAddictionEnable;
	private int antiAddictionPeriodCostQuota;

	public IGGPaymentPurchaseRestriction() {
	}

	/**
	 * True for a minor: orders are then held to the period's quota.
	 */
	public void setAntiAddictionEnable(boolean antiAddictionEnable) {
		this.antiAddictionEnable = antiAddictionEnable;
	}

	public boolean isAntiAddictionEnable() {
		return antiAddictionEnable;
	}

	/**
	 * How much a minor may spend in the period, in whole units of the item's currency.
	 */
	public void setAntiAddictionPeriodCostQuota(int antiAddictionPeriodCostQuota) {
		this.antiAddictionPeriodCostQuota = antiAddictionPeriodCostQuota;
	}

	public int getAntiAddictionPeriodCostQuota() {
		return antiAddictionPeriodCostQuota;
	}
}
