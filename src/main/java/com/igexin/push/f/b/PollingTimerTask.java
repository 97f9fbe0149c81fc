/*
 * start() registers this task once with com.igexin.b.a.b.c.b() and schedules a run after
 * pollingInterval, and each run in a() first reschedules itself at that interval. A run acts only
 * when g.l is false, g.h, g.i and g.j are true, util.a.a(now) is false and util.a.b() is true; it
 * then calls b_2.a().g(), sets g.D to 100 and calls g.g().h(). reset() pushes the next run out by
 * 604800000 ms, which is seven days.
 */
package com.igexin.push.f.b;

import com.igexin.push.config.k;
import com.igexin.push.d.b_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class PollingTimerTask extends h {

    /**
     * Copied from k.G once, when the instance is built.
     */
    private long pollingInterval = k.G;

    /**
     * Set after the first registration, so later start() calls only reschedule.
     */
    private AtomicBoolean registered = new AtomicBoolean(false);

    public PollingTimerTask() {
        super(604800000L);
        o = true;
    }

    private void scheduleDelay(long time) {
        a(time, TimeUnit.MILLISECONDS);
    }

    public static PollingTimerTask getInstance() {
        return f.cP;
    }

    @Override
    protected void a() {
        a(pollingInterval, TimeUnit.MILLISECONDS);
        boolean restricted = com.igexin.push.util.a.a(System.currentTimeMillis());
        if (!com.igexin.push.core.g.l && com.igexin.push.core.g.h && com.igexin.push.core.g.i
                && com.igexin.push.core.g.j && !restricted && com.igexin.push.util.a.b()) {
            com.igexin.b.a.c.a.b("PollingTimerTask|run = true");

            b_2.a().g();
            com.igexin.push.core.g.D = 100L;
            g.g().h();
        }
    }

    @Override
    public int b() {
        return 20160629;
    }

    public void start() {
        if (!registered.get()) {
            com.igexin.b.a.b.c.b().a(this, false, true);
            registered.set(true);
        }
        scheduleDelay(pollingInterval);
    }

    public void reset() {
        scheduleDelay(604800000L);
    }
}
