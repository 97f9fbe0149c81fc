package com.syvitia.sdk.payment.general_iap;

import android.app.Activity;

import com.syvitia.sdk.payment.bean.IGGGameItem;
import com.syvitia.sdk.payment.bean.IGGPaymentPurchaseRestriction;

/**
 * Pays for an item with WeChat Pay.
 */
public class IGGWXPayment extends IGGGeneralPayment {

	public IGGWXPayment(Activity activity) {
		super(activity);
	}

	/**
	 * @param weChatAppId the game's app id registered with WeChat
	 */
	public void pay(IGGGameItem item, String weChatAppId, IGGPaymentPurchaseRestriction restriction, IGGGeneralPayResultListener listener) {
		pay("wechat", item, weChatAppId, restriction, listener);
	}
}
