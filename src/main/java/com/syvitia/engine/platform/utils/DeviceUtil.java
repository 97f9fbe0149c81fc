package com.syvitia.engine.platform.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Device settings and facts the engine platform reads.
 */
public class DeviceUtil {

    /**
     * When true, OpenGLES2View draws a frame only on requestRender instead of continuously.
     */
    public static boolean mUseRequestRender = false;

    /**
     * The Wi-Fi MAC address, or null when there is no Wi-Fi service or connection info.
     */
    public static String getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return null;
        }
        WifiInfo info = wifi.getConnectionInfo();
        return (info != null) ? info.getMacAddress() : null;
    }
}
