// Stand-in for GeTui's log, as PollingTimerTask calls it.
package com.igexin.b.a.c;

import android.util.Log;

public class a {
    public static void b(String msg) {
        Log.d("GeTui", msg);
    }
}
