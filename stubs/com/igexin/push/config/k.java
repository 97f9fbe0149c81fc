// Stand-in for GeTui's configuration, as PollingTimerTask reads it: G is the polling interval
// in ms, read when the task is made.
package com.igexin.push.config;

public class k {
    public static long G = 3600000L;
}
