// Stand-in for GeTui's connection, as PollingTimerTask calls it: g() polls the push server;
// with no server here it counts the polls.
package com.igexin.push.d;

import java.util.concurrent.atomic.AtomicInteger;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public final AtomicInteger polls = new AtomicInteger();

    public static b_2 a() {
        return INSTANCE;
    }

    public void g() {
        polls.incrementAndGet();
    }
}
