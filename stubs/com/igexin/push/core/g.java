// Stand-in for GeTui's core state, as PollingTimerTask reads and writes it: it polls only while
// h, i and j are set and l is not; D is set by each poll. h, i and j are set when GeTui comes
// online (com.igexin.sdk.PushManager.initialize).
package com.igexin.push.core;

public class g {
    public static volatile boolean h;
    public static volatile boolean i;
    public static volatile boolean j;
    public static volatile boolean l;
    public static volatile long D;
}
