package com.syvitia.match3;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Process;
import android.view.ViewGroup;

import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.syvitia.engine.platform.GameActivity;
import com.syvitia.engine.platform.GameRenderer;
import com.syvitia.engine.platform.NativeBridge;
import com.syvitia.engine.platform.OpenGLES2View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: plays the native engine's side of the running game through NativeBridge.
 * launch starts Match3Activity; post sends an engine request; replies / awaitReply read what the
 * Java side sent back, parsed.
 */
public final class EngineDriver {

    private static OpenGLES2View s_view;

    /** Launches the game (created, resumed, visible) with a fresh engine, its surface up. */
    public static ActivityController<Match3Activity> launch() {
        NativeBridge.reset();
        ActivityController<Match3Activity> game = Robolectric.buildActivity(Match3Activity.class).setup();
        s_view = (OpenGLES2View) ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
        // GLSurfaceView's GL thread calls these once EGL gives it a surface; Robolectric has no
        // EGL, so they are queued on that thread here, as it would run them.
        final GameRenderer renderer = s_view.mRenderer;
        s_view.queueEvent(new Runnable() {
            @Override
            public void run() {
                renderer.onSurfaceCreated(null, null);
                renderer.onSurfaceChanged(null, GameActivity.DESIGN_WIDTH, GameActivity.DESIGN_HEIGHT);
                renderer.onDrawFrame(null);
            }
        });
        idle();
        return game;
    }

    public static OpenGLES2View view() {
        return s_view;
    }

    /** Runs what is due on the main thread, then waits for the GL thread to run what is queued. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
        CountDownLatch done = new CountDownLatch(1);
        s_view.queueEvent(done::countDown);
        try {
            if (!done.await(5, TimeUnit.SECONDS)) {
                throw new AssertionError("the GL thread did not run within 5 s");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Puts the game's process in front or behind. As current platforms do, the running tasks list
     * the game's own task either way.
     */
    public static void gameInFront(boolean inFront) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, Match3Activity.class);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = inFront ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ShadowActivityManager manager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        manager.setTasks(Collections.singletonList(task));
        manager.setProcesses(Collections.singletonList(process));
    }

    /** Sends an engine request and lets the main thread handle it. */
    public static void post(int msgId, MessageLite msg) {
        NativeBridge.post(msgId, msg.toByteArray());
        idle();
    }

    /** The messages with msgId the engine has received so far, parsed. */
    public static <T> List<T> replies(int msgId, Parser<T> parser) {
        List<T> found = new ArrayList<T>();
        for (NativeBridge.Message m : NativeBridge.messages()) {
            if (m.id == msgId) {
                try {
                    found.add(parser.parseFrom(m.bytes));
                } catch (Exception e) {
                    throw new AssertionError("message " + msgId + " does not parse", e);
                }
            }
        }
        return found;
    }

    /** Waits up to 10 s (running the main thread) for a message with msgId; returns the first. */
    public static <T> T awaitReply(int msgId, Parser<T> parser) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            List<T> found = replies(msgId, parser);
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        throw new AssertionError("no message " + msgId + " within 10 s");
    }
}
