package com.igexin.push.f.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.igexin.b.a.b.c;
import com.igexin.push.config.k;
import com.igexin.push.core.g;
import com.igexin.push.d.b_2;
import com.igexin.push.util.a;
import com.syvitia.sdk.SdkTestSupport;
import com.syvitia.sdk.push.IGGGeTuiPushNotification;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * GeTui polling: the task registers with the scheduler once, every start puts its next run one
 * polling interval away, and a run polls only while GeTui, started through the SDK, is online and
 * its flags allow it.
 */
@RunWith(RobolectricTestRunner.class)
public class PollingTimerTaskTest {
    private static final long WEEK = 604800000L;
    private final long interval = k.G;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.setUp();
        // a fresh process: GeTui is not online yet
        g.h = g.i = g.j = false;
        allowPolling();
    }

    /** GeTui started as the SDK starts it, with nothing holding polling back. */
    private void allowPolling() {
        IGGGeTuiPushNotification.sharedInstance().initialize("1180000001");
        g.l = false;
        a.restricted = false;
        a.available = true;
    }

    @After
    public void restore() {
        k.G = interval;
        SdkTestSupport.tearDown();
    }

    private int polls() {
        return b_2.a().polls.get();
    }

    @Test
    public void registersOnceAndEachStartReschedules() throws InterruptedException {
        k.G = 50;
        PollingTimerTask task = new PollingTimerTask();
        assertTrue(task.runAt() > System.currentTimeMillis() + WEEK / 2);
        int before = polls();
        task.start();
        task.start();
        assertTrue(task.runAt() <= System.currentTimeMillis() + 50);
        assertEquals(1, Collections.frequency(c.b().tasks(), task));

        // the scheduler runs it when due, and each run sets the next
        SdkTestSupport.waitFor(() -> polls() >= before + 2);
        // stopped: a week away, with no run under way that sets it back
        for (int tries = 0; ; tries++) {
            task.reset();
            Thread.sleep(100);
            if (task.runAt() > System.currentTimeMillis() + WEEK / 2) {
                break;
            }
            assertTrue("stopped", tries < 100);
        }
    }

    @Test
    public void pollsOnlyWhenTheFlagsAllow() {
        PollingTimerTask task = new PollingTimerTask();
        Runnable[] blocks = {() -> g.h = false, () -> g.i = false, () -> g.j = false, () -> g.l = true,
                () -> a.restricted = true, () -> a.available = false};
        int before = polls();
        for (Runnable block : blocks) {
            allowPolling();
            block.run();
            task.a();
            assertEquals(before, polls());
            // rescheduled all the same
            assertTrue(task.runAt() < System.currentTimeMillis() + WEEK / 2);
        }
        allowPolling();
        g.D = 0;
        task.a();
        assertEquals(before + 1, polls());
        assertEquals(100L, g.D);
    }
}
