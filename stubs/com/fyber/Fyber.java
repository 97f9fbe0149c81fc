// Stand-in for the Fyber SDK (its offer wall): start() keeps the app and user the offer wall is
// for; OfferWallRequester answers with an offer wall to show for them once Fyber has started.
package com.fyber;

import android.app.Activity;

public class Fyber {

    private static Fyber s_started;

    private final String mAppId;
    private String mUserId;

    private Fyber(String appId) {
        mAppId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withSecurityToken(String securityToken) {
        return this;
    }

    public Fyber withUserId(String userId) {
        mUserId = userId;
        return this;
    }

    public void start() {
        synchronized (Fyber.class) {
            s_started = this;
        }
    }

    /** The settings of the last start, or null before any. */
    public static synchronized Fyber started() {
        return s_started;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getUserId() {
        return mUserId;
    }
}
