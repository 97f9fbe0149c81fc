// Stand-in for the Facebook SDK: the signed-in user's access token (see FacebookStandIn).
package com.facebook;

public class AccessToken {

    private final String mToken;
    private final String mUserId;

    AccessToken(String token, String userId) {
        mToken = token;
        mUserId = userId;
    }

    /** The token of the signed-in user, or null when signed out. */
    public static AccessToken getCurrentAccessToken() {
        return FacebookStandIn.token();
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }
}
