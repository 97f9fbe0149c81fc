/*
 * Static holders for three device identifiers that the Java side sets and the engine reads later,
 * possibly from another thread.
 */
package com.syvitia.engine.platform.utils;

/**
 * Device identifiers found by the Java side, kept for the engine to read.
 */
public class SystemUtil {

    /**
     * volatile makes a value set on one thread visible to readers on other threads without
     * locking.
     */
    private static volatile String s_deviceId = "";
    private static volatile String s_aId = "";
    private static volatile String s_googleAdvertisingId = "";

    public static void setDeviceId(String deviceId) {
        s_deviceId = deviceId;
    }

    public static String getDeviceId() {
        return s_deviceId;
    }

    public static void setAId(String aId) {
        s_aId = aId;
    }

    public static String getAId() {
        return s_aId;
    }

    public static void setGoogleAdvertisingId(String googleAdvertisingId) {
        s_googleAdvertisingId = googleAdvertisingId;
    }

    public static String getGoogleAdvertisingId() {
        return s_googleAdvertisingId;
    }
}
