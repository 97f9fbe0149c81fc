package com.syvitia.util;

/**
 * Tells device ids (IMEI or ANDROID_ID) that do not identify a device.
 */
public class FilterAndroidId {
    /** The ANDROID_ID that a batch of Android 2.2 devices all share. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    /**
     * True for an empty id, the shared one, "unknown", or one made of a single repeated character
     * (such as the zeros of an emulator's IMEI).
     */
    public static boolean isInvalidAndroidId(String id) {
        if (id == null || id.length() == 0) {
            return true;
        }
        return id.equalsIgnoreCase(SHARED_ANDROID_ID) || id.equalsIgnoreCase("unknown")
                || id.replace(id.substring(0, 1), "").length() == 0;
    }
}
