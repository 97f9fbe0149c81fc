// Stand-in for Tapjoy's placement (see Tapjoy): requestContent makes content available and
// ready, or fails; showContent shows it, plays the video and dismisses it.
package com.tapjoy;

/**
 * Unlike the Tapjoy SDK, which fetches content from its servers, this stub makes no network
 * request: a non-null Tapjoy.takeFailure() message fails the request, otherwise success and ready
 * follow through Tapjoy.later.
 */
public class TJPlacement {

    private final String mName;
    private final TJPlacementListener mListener;
    private TJPlacementVideoListener mVideoListener;
    private boolean mAvailable;
    private boolean mReady;

    TJPlacement(String name, TJPlacementListener listener) {
        mName = name;
        mListener = listener;
    }

    public String getName() {
        return mName;
    }

    public void setVideoListener(TJPlacementVideoListener listener) {
        mVideoListener = listener;
    }

    public void requestContent() {
        final String failure = Tapjoy.takeFailure();
        Tapjoy.later(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    mListener.onRequestFailure(TJPlacement.this, new TJError(failure));
                    return;
                }
                mAvailable = true;
                mListener.onRequestSuccess(TJPlacement.this);
                mReady = true;
                mListener.onContentReady(TJPlacement.this);
            }
        });
    }

    public boolean isContentAvailable() {
        return mAvailable;
    }

    public boolean isContentReady() {
        return mReady;
    }

    /** Shown content is used up: the placement needs a new request before it shows again. */
    public void showContent() {
        if (!mReady) {
            return;
        }
        mAvailable = false;
        mReady = false;
        Tapjoy.shown(this);
        Tapjoy.later(new Runnable() {
            @Override
            public void run() {
                mListener.onContentShow(TJPlacement.this);
                if (mVideoListener != null) {
                    mVideoListener.onVideoStart(TJPlacement.this);
                    mVideoListener.onVideoComplete(TJPlacement.this);
                }
                mListener.onContentDismiss(TJPlacement.this);
            }
        });
    }
}
