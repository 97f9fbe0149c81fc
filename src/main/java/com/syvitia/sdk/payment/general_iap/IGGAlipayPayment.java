/*
 * Starts an Alipay payment by handing the shared flow the platform "alipay" and an empty app id;
 * ordering, the pay page and the result follow there.
 */
package com.syvitia.sdk.payment.general_iap;

import android.app.Activity;

import com.syvitia.sdk.payment.bean.IGGGameItem;
import com.syvitia.sdk.payment.bean.IGGPaymentPurchaseRestriction;

/**
 * Pays for an item with Alipay.
 */
public class IGGAlipayPayment extends IGGGeneralPayment {

	public IGGAlipayPayment(Activity activity) {
		super(activity);
	}

	public void pay(IGGGameItem item, IGGPaymentPurchaseRestriction restriction, IGGGeneralPayResultListener listener) {
		pay("alipay", item, "", restriction, listener);
	}
}
