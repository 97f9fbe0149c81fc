// Stand-in for GeTui's task scheduler, as PollingTimerTask calls it: a registered task runs on
// the scheduler's thread when its delay has passed, and again each time it sets a new one.
package com.igexin.b.a.b;

import com.igexin.push.f.b.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class c {
    private static final c INSTANCE = new c();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "GeTui");
        thread.setDaemon(true);
        return thread;
    });
    private final List<h> tasks = new ArrayList<>();
    private final Map<h, ScheduledFuture<?>> planned = new HashMap<>();

    public static c b() {
        return INSTANCE;
    }

    /** Registers the task, which runs when its delay has passed. */
    public synchronized boolean a(h task, boolean b1, boolean b2) {
        tasks.add(task);
        schedule(task);
        return true;
    }

    /** The registered tasks, once per registration. */
    public synchronized List<h> tasks() {
        return new ArrayList<>(tasks);
    }

    /** Plans a registered task's next run at its due time, in place of the one planned. */
    public synchronized void schedule(h task) {
        ScheduledFuture<?> previous = planned.remove(task);
        if (previous != null) {
            previous.cancel(false);
        }
        if (tasks.contains(task)) {
            planned.put(task, executor.schedule(task, Math.max(0, task.runAt() - System.currentTimeMillis()), TimeUnit.MILLISECONDS));
        }
    }
}
