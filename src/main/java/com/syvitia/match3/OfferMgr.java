package com.syvitia.match3;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

/**
 * The offer walls of Fyber and Tapjoy. initialize starts both for the player once the account's
 * IGG id is known (10006); doOffer shows one and tells its listener how it went.
 */
public class OfferMgr {

    public static final String TAG = "OfferMgr";

    private static final String FYBER_APP_ID = "YOUR_FYBER_APP_ID";
    private static final String FYBER_SECURITY_TOKEN = "YOUR_FYBER_SECURITY_TOKEN";
    private static final String TAPJOY_SDK_KEY = "YOUR_TAPJOY_SDK_KEY";
    private static final String TAPJOY_OFFER_WALL_PLACEMENT = "offerwall";

    public enum OFFER_TYPE {
        FYBER_OFFER_WALL,
        TAPJOY_OFFER_WALL
    }

    public enum ErrorCode {
        /** The wall has no offers, or asking for them failed. */
        CONTENT_MISS,
        /** The walls have not been started: the account is not known yet. */
        INIT_FAILED
    }

    public interface OfferListener {
        void onShow();

        void onComplete();

        void onError(ErrorCode errCode);
    }

    private static OfferMgr s_Instance = new OfferMgr();

    private boolean m_started = false;

    public static OfferMgr getInstance() {
        return s_Instance;
    }

    /**
     * Starts Fyber and connects Tapjoy with the current IGG id as their user, so offers are
     * credited to this player.
     */
    public void initialize() {
        Activity activity = Match3Activity.getCurActivity();
        String userId = HandlerMisc.getInstance().getCurrentIggId();
        Fyber.with(FYBER_APP_ID, activity)
                .withSecurityToken(FYBER_SECURITY_TOKEN)
                .withUserId(userId)
                .start();
        Tapjoy.connect(activity.getApplicationContext(), TAPJOY_SDK_KEY);
        Tapjoy.setUserID(userId);
        m_started = true;
    }

    /**
     * Asks the wall for offers and shows it: onShow when it is up, onComplete when Tapjoy's wall
     * is closed (Fyber's is an activity of its own and tells nothing back).
     */
    public void doOffer(OFFER_TYPE type, final OfferListener listener) {
        final Activity activity = Match3Activity.getCurActivity();
        if (!m_started) {
            listener.onError(ErrorCode.INIT_FAILED);
        } else if (type == OFFER_TYPE.FYBER_OFFER_WALL) {
            OfferWallRequester.create(new RequestCallback() {
                @Override
                public void onAdAvailable(Intent intent) {
                    activity.startActivity(intent);
                    listener.onShow();
                }

                @Override
                public void onAdNotAvailable(AdFormat adFormat) {
                    listener.onError(ErrorCode.CONTENT_MISS);
                }

                @Override
                public void onRequestError(RequestError requestError) {
                    Log.d(TAG, "Fyber offer wall: " + requestError.getDescription());
                    listener.onError(ErrorCode.CONTENT_MISS);
                }
            }).request(activity);
        } else {
            Tapjoy.setActivity(activity);
            Tapjoy.getPlacement(TAPJOY_OFFER_WALL_PLACEMENT, new TJPlacementListener() {
                @Override
                public void onRequestSuccess(TJPlacement placement) {
                    if (!placement.isContentAvailable()) {
                        listener.onError(ErrorCode.CONTENT_MISS);
                    }
                }

                @Override
                public void onRequestFailure(TJPlacement placement, TJError error) {
                    Log.d(TAG, "Tapjoy offer wall: " + error.message);
                    listener.onError(ErrorCode.CONTENT_MISS);
                }

                @Override
                public void onContentReady(TJPlacement placement) {
                    placement.showContent();
                }

                @Override
                public void onContentShow(TJPlacement placement) {
                    listener.onShow();
                }

                @Override
                public void onContentDismiss(TJPlacement placement) {
                    listener.onComplete();
                }

                @Override
                public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
                }

                @Override
                public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
                }
            }).requestContent();
        }
    }
}
