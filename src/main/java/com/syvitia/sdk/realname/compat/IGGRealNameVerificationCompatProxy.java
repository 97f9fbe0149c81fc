package com.syvitia.sdk.realname.compat;

/**
 * The account whose real name is verified: the game hands it in.
 */
public interface IGGRealNameVerificationCompatProxy {
	public String getGameId();

	public String getIGGId();

	public String getAccessKey();
}
