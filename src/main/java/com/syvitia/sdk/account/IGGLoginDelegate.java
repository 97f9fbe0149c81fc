package com.syvitia.sdk.account;

/**
 * Implemented by the host to hand an existing Facebook login to IGGAccountLogin.login.
 */
public interface IGGLoginDelegate {
	/**
	 * @return the Facebook access token the host holds, or null
	 */
	IGGFaceBookPlatformAccessToken thirdPlatformAccessToken();
}
