package com.syvitia.sdk.account;

/**
 * A Facebook user id with its access token.
 */
public class IGGFaceBookPlatformAccessToken {
	private String userID;
	private String tokenString;

	public IGGFaceBookPlatformAccessToken(String userID, String tokenString) {
		this.userID = userID;
		this.tokenString = tokenString;
	}

	public String getUserID() {
		return userID;
	}

	public String getTokenString() {
		return tokenString;
	}
}
