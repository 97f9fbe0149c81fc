package com.syvitia.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.syvitia.sdk.IGGSDK;

/**
 * Device identifiers the SDK reads.
 */
public class DeviceUtil {
    private static final String TAG = "DeviceUtil";

    public interface getAdvertisingIdListener {
        /**
         * Called on the main thread with the advertising id, or null when it could not be read.
         */
        void onRequestFinished(String adId);
    }

    /**
     * Reads the Google advertising id on a worker thread, since the lookup blocks.
     */
    public static void getAdvertisingId(final getAdvertisingIdListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String adId = null;
                try {
                    adId = AdvertisingIdClient.getAdvertisingIdInfo(IGGSDK.sharedInstance().getApplication()).getId();
                } catch (Exception e) {
                    Log.e(TAG, "advertising id unavailable: " + e);
                }
                final String result = adId;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRequestFinished(result);
                    }
                });
            }
        }).start();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
