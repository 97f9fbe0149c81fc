// Stand-in for GeTui's timed task, as PollingTimerTask uses it: made with a first delay;
// a(time, unit) sets the next run that far from now; once registered with the scheduler
// (com.igexin.b.a.b.c) the task's a() runs when that time comes. o is a flag its tasks set.
package com.igexin.push.f.b;

import com.igexin.b.a.b.c;

import java.util.concurrent.TimeUnit;

public abstract class h implements Runnable {
    public boolean o;
    private long runAt;

    public h(long delay) {
        a(delay, TimeUnit.MILLISECONDS);
    }

    public void a(long time, TimeUnit unit) {
        runAt = System.currentTimeMillis() + unit.toMillis(time);
        c.b().schedule(this);
    }

    /** When the next run is due, in ms since the epoch. */
    public long runAt() {
        return runAt;
    }

    protected abstract void a();

    public abstract int b();

    /** The scheduler's call when the task is due. */
    @Override
    public void run() {
        a();
    }
}
