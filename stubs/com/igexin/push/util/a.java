// Stand-in for GeTui's push utilities, as PollingTimerTask calls them: a(time) tells whether
// polling is held back at that time, b() whether it may poll; both answer from plain state.
package com.igexin.push.util;

public class a {
    public static volatile boolean restricted = false;
    public static volatile boolean available = true;

    public static boolean a(long time) {
        return restricted;
    }

    public static boolean b() {
        return available;
    }
}
