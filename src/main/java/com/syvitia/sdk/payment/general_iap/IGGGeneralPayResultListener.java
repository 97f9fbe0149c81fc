package com.syvitia.sdk.payment.general_iap;

/**
 * Hears how an Alipay or WeChat payment ended.
 */
public interface IGGGeneralPayResultListener {
	/** Refused (an unknown item, a minor over the spending limit) or not started. */
	int RESULT_FAILED = 0;
	int RESULT_SUCCESS = 1;
	/** Back in the game without paying. */
	int RESULT_CANCELED = 2;

	void onFinish(int result);
}
