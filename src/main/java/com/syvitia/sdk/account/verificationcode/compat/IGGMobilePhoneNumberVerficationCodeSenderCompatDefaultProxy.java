/*
 * Supplies the verification code sender's credentials from SDK-wide state: the secret key and game
 * id from the IGGSDK shared instance, the access key from the static current account session. Each
 * getter reads at call time, so the sender captures whatever values are current when it copies
 * them.
 */
package com.syvitia.sdk.account.verificationcode.compat;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.account.IGGAccountSession;

public class IGGMobilePhoneNumberVerficationCodeSenderCompatDefaultProxy implements IGGMobilePhoneNumberVerficationCodeSenderCompatProxy {

	/**
	 * Constructor of IGGMobilePhoneNumberVerficationCodeSenderCompatDefaultProxy.
	 *
	 */
	public IGGMobilePhoneNumberVerficationCodeSenderCompatDefaultProxy() {

	}

	/* (non-Javadoc)
	 * @see com.syvitia.sdk.account.verificationcode.compat.IGGMobilePhoneNumberVerficationCodeSenderCompatProxy#getSecretKey()
	 */
	@Override
	public String getSecretKey() {
		return IGGSDK.sharedInstance().getSecretKey();
	}

	/* (non-Javadoc)
	 * @see com.syvitia.sdk.account.verificationcode.compat.IGGMobilePhoneNumberVerficationCodeSenderCompatProxy#getAccesskey()
	 */
	@Override
	public String getAccesskey() {
		// Relies on IGGAccountSession.currentSession being set at the moment of the call.
		return IGGAccountSession.currentSession.getAccesskey();
	}

	/* (non-Javadoc)
	 * @see com.syvitia.sdk.account.verificationcode.compat.IGGMobilePhoneNumberVerficationCodeSenderCompatProxy#getGameId()
	 */
	@Override
	public String getGameId() {
		return IGGSDK.sharedInstance().getGameId();
	}

}
