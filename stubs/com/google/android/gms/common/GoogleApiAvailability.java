// Stand-in for Google Play services' availability check: the device has Play services, unless a
// test takes them off with setInstalled(false).
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private static volatile boolean s_installed = true;

    /** Test hook: takes Play services off the device (false) or puts them back (true). */
    public static void setInstalled(boolean installed) {
        s_installed = installed;
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return s_installed ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
