package com.syvitia.sdk.account.verificationcode.compat;

/**
 * 
 * This interface is used to get mobile phone number verification scenario executor context info.<br>
 *
 */
public interface IGGMobilePhoneNumberVerficationCodeSenderCompatProxy {
	/**
	 * All three values are read together whenever the sender is initialised or given a new proxy.
	 */
	public String getSecretKey();

	public String getAccesskey();

	public String getGameId();
}
