package com.syvitia.sdk.account;

/**
 * A guest that logs in by an identifier instead of an account.
 */
public interface IGGGuest {
	/**
	 * @return the identifier, or "" when none is known yet
	 */
	String getIdentifier() throws Exception;
}
