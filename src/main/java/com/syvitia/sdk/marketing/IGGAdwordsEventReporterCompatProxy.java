package com.syvitia.sdk.marketing;

/**
 * Where the AdWords event reporter takes the game id it sends.
 */
public interface IGGAdwordsEventReporterCompatProxy {
    public String getGameId();
}
