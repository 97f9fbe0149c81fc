/*
 * Checks local notifications posted by PushService. Each engine request goes through EngineDriver,
 * the game turns it into a service start intent, and request hands that intent to a
 * ServiceController. Instead of waiting for the service's own timer, tick sends a message carrying
 * a chosen Date to each handler in the private mapHandlers map and drains the looper; the game
 * stays in the background unless a test brings it forward. What the service keeps, tasks and last
 * notify times, is read back from shared preferences through saved.
 */
package com.syvitia.match3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.protobuf.MessageLite;
import com.syvitia.match3.msgs_pb.MsgJNI;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/**
 * Local push tasks: the engine's push requests reach PushService, whose timer handlers post each
 * task's notification when it is due and the game is not in front.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    private Application app;
    private NotificationManager notifications;
    private ServiceController<PushService> service;
    private Map<Integer, Handler> handlers;
    /**
     * In seconds, like the task target timestamps; a tick built from it is multiplied back by
     * 1000.
     */
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        EngineDriver.launch();
        // In the background, so due tasks are notified.
        EngineDriver.gameInFront(false);
        start();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /** Creates PushService as the system does and lets its timer's first tick run. */
    @SuppressWarnings("unchecked")
    private void start() throws Exception {
        // Counted before creation so the wait below can tell this service's first tick from log
        // lines left by earlier ones.
        int ticks = timerTicks();
        service = Robolectric.buildService(PushService.class).create();
        Field field = PushService.class.getDeclaredField("mapHandlers");
        field.setAccessible(true);
        // The handlers the timer posts to, taken by reflection so tick can drive them with chosen
        // dates.
        handlers = (Map<Integer, Handler>) field.get(service.get());
        // the tick has started once it is logged, and has posted to every handler once its run
        // is off the timer thread's stack
        for (long end = System.currentTimeMillis() + 10000; timerTicks() == ticks || tickRunning(); Thread.sleep(10)) {
            assertTrue("the timer's first tick", System.currentTimeMillis() < end);
        }
        EngineDriver.idle();
    }

    private static int timerTicks() {
        int ticks = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PushService.TAG)) {
            ticks += item.msg.equals("PushService:timerRun") ? 1 : 0;
        }
        return ticks;
    }

    private static boolean tickRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                // Any thread inside a run method of a PushService inner class counts as a running
                // tick.
                if (frame.getClassName().startsWith(PushService.class.getName() + "$") && frame.getMethodName().equals("run")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Posts an engine request and hands PushService the intent the game starts it with. */
    private void request(int msgId, MessageLite msg) {
        EngineDriver.post(msgId, msg);
        // The request reaches the service only as a start intent; startCommand delivers it with
        // flags 0 and start id 1.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), intent.getComponent().getClassName());
        service.withIntent(intent).startCommand(0, 1);
    }

    /** One timer tick at the given time. */
    private void tick(Date at) {
        for (Handler handler : handlers.values()) {
            // The Date travels as the message's obj, so tasks are judged due against this time,
            // not the clock.
            handler.sendMessage(handler.obtainMessage(0, at));
        }
        EngineDriver.idle();
    }

    private static Date at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Set in local time so day, hour and minute are exact; seconds are 0, while milliseconds
        // keep the current value.
        calendar.set(2024, Calendar.MARCH, day, hour, minute, 0);
        return calendar.getTime();
    }

    private String text(int id) {
        Notification notification = shadowOf(notifications).getNotification(id);
        // null when no notification with this id is showing.
        return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private PushServiceTask saved() {
        return PushServiceTask.fromJsonString(app.getSharedPreferences(PushService.REFERENCE_NAME, 0)
                .getString(PushService.PUSH_SERVICE_TASK, null));
    }

    private static MsgJNI.PushScheduleTask task(int taskId, String content, long target) {
        return MsgJNI.PushScheduleTask.newBuilder().setTaskId(taskId).setName("task" + taskId)
                .setContent(content).setTargetTimestamp(target).build();
    }

    private static MsgJNI.MsgLocPushServiceEnergy energy(long target) {
        return MsgJNI.MsgLocPushServiceEnergy.newBuilder().setTask(task(1, "Energy is full", target)).build();
    }

    private static MsgJNI.MsgLocPushSetting setting(boolean enable) {
        return MsgJNI.MsgLocPushSetting.newBuilder().setNotificationId(PushService.NOTIFICATION_ID_ENERGY).setEnable(enable).build();
    }

    @Test
    public void dueTasksNotifyOnceWhileTheGameIsAway() {
        // Due one second ago, so the first tick posts it.
        request(10026, energy(now - 1));
        request(10046, MsgJNI.MsgLocPushServiceUgcTicket.newBuilder().setTicket(task(5, "A ticket is ready", now - 1))
                .setTicketFull(task(7, "All tickets collected", now + 3600)).build());
        tick(new Date());
        assertEquals("Energy is full", text(PushService.TASK_ID_RECOVER_ENERGY));
        assertEquals("A ticket is ready", text(PushService.TASK_ID_UGC_TICKET));
        assertEquals(2, shadowOf(notifications).size());
        PushServiceTask saved = saved();
        // A notified task's target is reset to 0 so it is not posted again, and its notify time is
        // kept.
        assertEquals(0, saved.energyTask.targetTimestamp);
        assertEquals(0, saved.ugcTicketTask.targetTimestamp);
        assertNotNull(saved.energyTask.mLastNotifyTime);

        notifications.cancelAll();
        // One second past the full-ticket target: only that task is due, as the other two were
        // reset to 0.
        tick(new Date((now + 3601) * 1000));
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("All tickets collected", text(PushService.TASK_ID_UGC_TICKET_FULL));
    }

    @Test
    public void aTaskDueWhileTheGameIsInFrontIsDropped() {
        EngineDriver.gameInFront(true);
        request(10026, energy(now - 1));
        tick(new Date());
        // A task that falls due while the game is in front is cleared without a notification, and
        // the later background tick does not bring it back.
        assertEquals(0, saved().energyTask.targetTimestamp);
        EngineDriver.gameInFront(false);
        tick(new Date());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void dailyPlayNotifiesAtItsHourOncePerDayUnlessPlayed() {
        MsgJNI.MsgLocPushServiceDaily daily = MsgJNI.MsgLocPushServiceDaily.newBuilder()
                .setTaskId(PushService.TASK_ID_DAILY_ENERGY).setContent("Free energy is waiting").setNotifyPlayHour(20).build();
        request(10027, daily);
        // 19:59 is before play hour 20, so nothing is posted; 20:01 is past it.
        tick(at(1, 19, 59));
        assertNull(text(PushService.TASK_ID_DAILY_ENERGY));
        tick(at(1, 20, 1));
        assertEquals("Free energy is waiting", text(PushService.TASK_ID_DAILY_ENERGY));

        // pushed today: neither a later tick nor the game resending the task posts it again
        notifications.cancelAll();
        // Resending the same daily task on a day it was already pushed does not clear that day's
        // record.
        request(10027, daily);
        tick(at(1, 21, 0));
        assertNull(text(PushService.TASK_ID_DAILY_ENERGY));

        tick(at(2, 20, 1));
        assertEquals("Free energy is waiting", text(PushService.TASK_ID_DAILY_ENERGY));

        // played on day 3
        notifications.cancelAll();
        // A tick while the game is in front counts as play on day 3, so that day's 20:01 tick
        // posts nothing.
        EngineDriver.gameInFront(true);
        tick(at(3, 10, 0));
        EngineDriver.gameInFront(false);
        tick(at(3, 20, 1));
        assertNull(text(PushService.TASK_ID_DAILY_ENERGY));
    }

    @Test
    public void theSettingAndTasksSurviveARestart() throws Exception {
        // While disabled, the due energy task is not posted and stays pending rather than being
        // cleared.
        request(10025, setting(false));
        request(10026, energy(now - 1));
        tick(new Date());
        assertEquals(0, shadowOf(notifications).size());

        service.destroy();
        // A fresh service instance has to reload both the disabled setting and the pending task;
        // the next tick still posts nothing, and enabling again posts the same task.
        start();
        tick(new Date());
        assertEquals(0, shadowOf(notifications).size());
        request(10025, setting(true));
        tick(new Date());
        assertEquals("Energy is full", text(PushService.TASK_ID_RECOVER_ENERGY));
    }
}
