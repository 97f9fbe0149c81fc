package com.syvitia.sdk.payment;

import com.android.trivialdrives.util.IabHelper;
import com.syvitia.sdk.IGGSDKConstant;

/**
 * Makes the billing helper of an app store. The helper comes unconfigured: the caller sets its
 * context and key and starts its setup.
 */
public class IabHelperFactory {

	/**
	 * Google Play is the only store, so every type gets its helper.
	 */
	public static IabHelper create(IGGSDKConstant.PaymentType type) {
		return new IabHelper();
	}
}
