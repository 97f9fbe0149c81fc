package com.syvitia.sdk.account;

/**
 * The third-party platforms whose account ids IGGAccountRelationshipFinder can look up.
 */
public enum IGGAccountBindType {
	GOOGLE_PLAY, FACEBOOK, TWITTER, INSTAGRAM
}
