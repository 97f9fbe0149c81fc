package com.syvitia.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Reads hardware ids for the SDK's requests. The strategy argument is the SDK's device-id
 * strategy; nothing in the project sets one, so every id is read the same way.
 */
public class DeviceWrapUtils {
    private static final String TAG = "DeviceWrapUtils";

    /**
     * The Wi-Fi MAC address as the system reports it, or null when it cannot be read.
     */
    public static String getLocalMacAddress(Context context, Object strategy) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            Log.e(TAG, "mac address unavailable: " + e);
            return null;
        }
    }

    /**
     * The MAC address, or null when it is not a device's own.
     */
    public static String getFilterLocalMacAddress(Context context, Object strategy) {
        String mac = getLocalMacAddress(context, strategy);
        return FilterMacAddress.isInvalidMacAddress(mac) ? null : mac;
    }

    /**
     * The IMEI, or null when it cannot be read or does not identify the device.
     */
    public static String getFilterIMEI(Context context, Object strategy) {
        String imei = null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephony.getDeviceId();
        } catch (Exception e) {
            Log.e(TAG, "imei unavailable: " + e);
        }
        return FilterAndroidId.isInvalidAndroidId(imei) ? null : imei;
    }
}
