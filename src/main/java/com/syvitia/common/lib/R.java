package com.syvitia.common.lib;

/* A simple class for containing application resource IDs needed by the library project. This is a standard
 * practice for Android library projects.
 */
public final class R {
    public static final class string {
        public static final int app_name = 2131230818;
    }
    
    public static final class drawable {
        public static final int ic_picture_loadfailed = 2130837667;
        public static final int ic_picture_loading = 2130837668;

    }
}
