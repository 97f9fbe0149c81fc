// Stand-in for the Facebook SDK: a Graph API request, answered from FacebookStandIn's data.
package com.facebook;

import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        /** result is null when error is set. */
        void onCompleted(JSONObject result, FacebookException error);
    }

    private final AccessToken mToken;
    private final String mPath;
    private final String mMethod;
    private final Callback mCallback;

    /** httpMethod: "GET" or "DELETE". */
    public GraphRequest(AccessToken token, String graphPath, String httpMethod, Callback callback) {
        mToken = token;
        mPath = graphPath;
        mMethod = httpMethod;
        mCallback = callback;
    }

    public void executeAsync() {
        FacebookStandIn.later(new Runnable() {
            @Override
            public void run() {
                JSONObject result;
                try {
                    result = FacebookStandIn.graph(mToken, mPath, mMethod);
                } catch (FacebookException e) {
                    mCallback.onCompleted(null, e);
                    return;
                }
                mCallback.onCompleted(result, null);
            }
        });
    }
}
