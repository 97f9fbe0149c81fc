// Stand-in for GeTui's core state, as PollingTimerTask reads and writes it: it polls only while
// h, i and j are set and l is not; D is set by each poll. Nothing here sets the flags.
package com.igexin.push.core;

public class g {
    public static volatile boolean h;
    public static volatile boolean i;
    public static volatile boolean j;
    public static volatile boolean l;
    public static volatile long D;
}
