package com.syvitia.sdk.realname.bean;

/**
 * An account's real-name verification state. The game sends the ordinal, so the order of the
 * constants is the order of MsgLocGetRealnameStateAns.STATE and the server's "state" values.
 */
public enum IGGRealNameVerificationState {
	NOT_VERIFIED,
	VERIFIED_ADULT,
	VERIFIED_MINOR
}
