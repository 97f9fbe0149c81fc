// Stand-in for Fyber's offer-wall requester (see com.fyber.Fyber): once Fyber has started, the
// answer is the intent that shows the offer wall (action OFFER_WALL, extras app_id and user_id).
// It comes later on the main thread, as the SDK's callbacks do.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.Fyber;

public class OfferWallRequester {

    public static final String OFFER_WALL = "com.fyber.action.OFFER_WALL";

    private final RequestCallback mCallback;

    private OfferWallRequester(RequestCallback callback) {
        mCallback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    public void request(Context context) {
        final Fyber fyber = Fyber.started();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fyber == null) {
                    mCallback.onRequestError(new RequestError("Fyber has not been started"));
                } else {
                    mCallback.onAdAvailable(new Intent(OFFER_WALL)
                            .putExtra("app_id", fyber.getAppId())
                            .putExtra("user_id", fyber.getUserId()));
                }
            }
        });
    }
}
