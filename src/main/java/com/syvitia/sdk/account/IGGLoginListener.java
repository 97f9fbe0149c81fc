package com.syvitia.sdk.account;

import com.syvitia.sdk.error.IGGException;

/**
 * Told the outcome of a login.
 */
public interface IGGLoginListener {
	/**
	 * @param e noneException on success
	 * @param session the logged-in session; on failure an invalidated one, or null
	 */
	void onLoginFinished(IGGException e, IGGAccountSession session);

	/**
	 * The stored session was restored but the server no longer accepts it.
	 */
	void onLocalSessionExpired(boolean expired, IGGAccountSession session);
}
