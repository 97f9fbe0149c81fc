package com.syvitia.sdk.account.verificationcode;

import com.syvitia.sdk.account.verificationcode.bean.IGGMobilePhoneNumberVerficationCodeResult;
import com.syvitia.sdk.error.IGGException;

/**
 * Told the outcome of sending a verification code.
 */
public interface IGGMobilePhoneNumberVerficationCodeSendListener {
	/**
	 * @param result null on failure
	 */
	void onSendFinish(IGGException e, IGGMobilePhoneNumberVerficationCodeResult result);
}
