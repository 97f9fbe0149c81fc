/*
 * Holds what the server reported for an account, its verification state and whether it counts as a
 * minor; toString gives, for example, "state=VERIFIED_ADULT&minor=false".
 */
package com.syvitia.sdk.realname.bean;

public class IGGRealNameVerificationResult {
	private IGGRealNameVerificationState state;
	private boolean minor;

	public IGGRealNameVerificationResult(IGGRealNameVerificationState state, boolean minor) {
		this.state = state;
		this.minor = minor;
	}

	public IGGRealNameVerificationState getState() {
		return state;
	}

	/**
	 * True unless the server knows the user is an adult.
	 */
	public boolean isMinor() {
		return minor;
	}

	@Override
	public String toString() {
		return "state=" + state + "&minor=" + minor;
	}
}
