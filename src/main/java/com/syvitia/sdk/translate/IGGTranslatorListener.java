package com.syvitia.sdk.translate;

import com.syvitia.sdk.error.IGGError;

import java.util.List;

/**
 * Called on the main thread with the result of a translation.
 */
public interface IGGTranslatorListener {
    void onTranslated(IGGTranslationSet translationSet);

    /**
     * The sources that were not translated, and why: the server's code and reason (errorCode,
     * addtionalDescription), or the transport error.
     */
    void onFailed(List<IGGTranslationSource> failedSources, IGGError error);
}
