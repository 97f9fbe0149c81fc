// Stand-in for the GeTui object PollingTimerTask calls after each poll: g() gives it, h() is the
// call; it does nothing here.
package com.igexin.push.f.b;

public class g {
    private static final g INSTANCE = new g();

    public static g g() {
        return INSTANCE;
    }

    public void h() {
    }
}
