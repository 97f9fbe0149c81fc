package com.syvitia.sdk.marketing;

import com.syvitia.sdk.IGGSDK;

/**
 * Reads the game id from the SDK shared instance at each report.
 */
public class IGGAdwordsEventReporterCompatDefaultProxy implements IGGAdwordsEventReporterCompatProxy {

    public IGGAdwordsEventReporterCompatDefaultProxy() {
    }

    @Override
    public String getGameId() {
        return IGGSDK.sharedInstance().getGameId();
    }
}
