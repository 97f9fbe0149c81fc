// Stand-in for the Tapjoy SDK (videos and the offer wall, as placements): once connected, every
// placement has content; a shown one plays its video to the end and is dismissed. Answers come
// later on the main thread, as the SDK's callbacks do. A test can make the next request fail
// (failNextRequest) and read which placements were shown, for which user (shown()).
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Tapjoy {

    private static boolean s_connected;
    private static String s_userId;
    private static String s_nextFailure;
    private static final List<String> s_shown = new ArrayList<String>();

    public static synchronized void connect(Context context, String sdkKey) {
        s_connected = true;
    }

    public static synchronized void setUserID(String userId) {
        s_userId = userId;
    }

    /** The activity content is shown over. */
    public static void setActivity(Activity activity) {
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    public static synchronized void failNextRequest(String message) {
        s_nextFailure = message;
    }

    /** The placements shown, oldest first, each as "name for userId". */
    public static synchronized List<String> shown() {
        return new ArrayList<String>(s_shown);
    }

    /** Why the next content request fails, or null when it gets content. */
    static synchronized String takeFailure() {
        String failure = s_connected ? s_nextFailure : "Tapjoy is not connected";
        s_nextFailure = null;
        return failure;
    }

    static synchronized void shown(TJPlacement placement) {
        s_shown.add(placement.getName() + " for " + s_userId);
    }

    static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
