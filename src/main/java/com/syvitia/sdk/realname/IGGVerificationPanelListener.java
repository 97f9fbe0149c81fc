package com.syvitia.sdk.realname;

public interface IGGVerificationPanelListener {
	/**
	 * Called on the main thread when the panel closes, whether the user sent the form or left it.
	 */
	void onClose();
}
