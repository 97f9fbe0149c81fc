package com.syvitia.engine.platform;

/* A simple class for containing application resource IDs
 * needed by the library project. This is a standard practice
 * for Android library projects.
 */
public final class R {
    public static final class string {
          public static final int app_name = 0x7f080062;
     }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0a00a4;

        /**
            Application theme.
            All customizations that are NOT specific to a particular API-level can go here.
         */
        public static final int AppTheme = 0x7f0a00a5;

    }
    public static final class layout {
        public static final int keyboard = 0x7f040026;
    }

    public static final class id {
        public static final int editText1 = 0x7f0d00c9;
    }
}
