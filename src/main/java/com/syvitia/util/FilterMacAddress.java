package com.syvitia.util;

/**
 * Tells MAC addresses that do not identify a device.
 */
public class FilterMacAddress {

    /**
     * True for a malformed address, the all-zero or broadcast one, and 02:00:00:00:00:00, which
     * Android 6 and later report instead of the real one.
     */
    public static boolean isInvalidMacAddress(String mac) {
        if (mac == null || !mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")) {
            return true;
        }
        String lower = mac.toLowerCase();
        return lower.equals("00:00:00:00:00:00") || lower.equals("ff:ff:ff:ff:ff:ff")
                || lower.equals("02:00:00:00:00:00");
    }
}
