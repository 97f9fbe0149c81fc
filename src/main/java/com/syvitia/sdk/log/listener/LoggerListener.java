package com.syvitia.sdk.log.listener;

import com.syvitia.sdk.error.IGGError;

public interface LoggerListener {
    /**
     * Called on the main thread; error is IGGError.NoneError() when the server took the log.
     */
    void onFinished(IGGError error);
}
