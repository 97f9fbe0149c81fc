package com.syvitia.sdk.realname;

import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.realname.bean.IGGRealNameVerificationResult;

public interface IGGVerificationStateListener {
	/**
	 * Called on the main thread. result is null when error is not none.
	 */
	void onResult(IGGRealNameVerificationResult result, IGGError error);
}
