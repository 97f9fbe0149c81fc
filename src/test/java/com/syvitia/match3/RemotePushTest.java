/*
 * Checks that remote pushes become notifications which open Match3Activity, and that the push
 * server receives each arrival, each opening and the GeTui client registration. Each test gets a
 * fresh SDK and backend from SdkTestSupport.setUp, takes the push endpoints from the backend and
 * launches the game, and tearDown stops the backend. A push is fed in by starting
 * GCMIntentDemoService or GeTuiIntentDemoReceiver directly with an intent built by push. tap waits
 * for the notification, checks its text and fires its content intent. assertReported polls the
 * server's report list, which only grows within a test, so its counts are cumulative.
 */
package com.syvitia.match3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.syvitia.sdk.SdkTestSupport;
import com.syvitia.sdk.push.IGGGeTuiPushNotification;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.backend.Backend;
import stub.backend.PushEndpoints;

/**
 * Remote pushes: GCM and GeTui pushes become notifications that open the game, their arrival and
 * opening are reported to the push server, and GeTui registers its client there.
 */
@RunWith(RobolectricTestRunner.class)
public class RemotePushTest {
    private Application app;
    private PushEndpoints server;
    private ActivityController<Match3Activity> game;

    @Before
    public void setUp() throws Exception {
        app = SdkTestSupport.setUp();
        // The endpoints' reports list and clients map are what assertReported and the GeTui test
        // poll.
        server = Backend.start(app).area(PushEndpoints.class);
        // The controller is kept so a test can hand an opened intent back to the running game
        // through newIntent.
        game = EngineDriver.launch();
    }

    @After
    public void tearDown() {
        SdkTestSupport.tearDown();
    }

    /**
     * Every push carries the same text, which tap checks on the notification, and only the message
     * id and state vary. putExtra returns the same intent, so the calls chain.
     */
    private static Intent push(Intent intent, String messageId, String messageState) {
        return intent.putExtra("message", "A new event").putExtra("messageId", messageId).putExtra("messageState", messageState);
    }

    /** Waits for the notification with this id and returns the intent a tap on it starts. */
    private Intent tap(int id) throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification can appear only after looper work has run, so waitFor idles the main
        // looper until a notification with this id exists, failing after 10 s.
        SdkTestSupport.waitFor(() -> shadowOf(notifications).getNotification(id) != null);
        Notification notification = shadowOf(notifications).getNotification(id);
        assertEquals("A new event", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the PendingIntent acts like a tap, and Robolectric records the activity it
        // starts for the next line to read.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Match3Activity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    /** Waits for the push server's next report and checks it. */
    private void assertReported(int count, String messageId, String state) {
        // waitFor only ensures at least count reports, so the exact check below also fails when an
        // extra report arrived.
        SdkTestSupport.waitFor(() -> server.reports.size() >= count);
        assertEquals(count, server.reports.size());
        // count is 1-based, so the second report sits at index 1.
        Backend.Request report = server.reports.get(count - 1);
        // Joining the three fields gives one readable failure, for example 'news:42 <state>
        // 1051029902'.
        assertEquals(messageId + " " + state + " " + SdkTestSupport.GAME_ID,
                report.param("msg_id") + " " + report.param("state") + " " + report.param("g_id"));
    }

    @Test
    public void aGcmPushIsPostedUnderItsIdAndItsOpeningReported() throws Exception {
        // With the game out of front, the pushed state 5 comes out as 2 in the opened intent and
        // the arrival is reported as GCM_ARRIVE_OFFLINE.
        EngineDriver.gameInFront(false);
        // The notification id is the number after the colon in messageId, as tap(42) for 'news:42'
        // shows.
        Robolectric.buildService(GCMIntentDemoService.class, push(new Intent(), "news:42", "5")).create().startCommand(0, 1);
        Intent opened = tap(42);
        // the game was not in front when it arrived
        assertEquals("news:42 2", opened.getStringExtra("messageId") + " " + opened.getStringExtra("messageState"));
        assertReported(1, "news:42", GCMIntentDemoService.GCM_ARRIVE_OFFLINE);

        // Delivering the opened intent to the running game makes it send the opening as the second
        // report.
        game.newIntent(opened);
        assertReported(2, "news:42", GCMIntentDemoService.GCM_OFFLINE_OPEN);
    }

    @Test
    public void eachGcmNotificationOpensItsOwnMessage() throws Exception {
        // Both notifications are posted before 42 is tapped again, so the last check fails if
        // posting 43 replaced the message that 42 opens.
        for (int id : new int[] {42, 43}) {
            Robolectric.buildService(GCMIntentDemoService.class, push(new Intent(), "news:" + id, "5")).create().startCommand(0, 1);
            tap(id);
        }
        assertEquals("news:42", tap(42).getStringExtra("messageId"));
    }

    @Test
    public void aGeTuiPushKeepsItsStateAndTheClientIsRegistered() throws Exception {
        // GeTui notifications are posted under id 0 and keep the pushed state 5 unchanged, and
        // that same state is what gets reported.
        Robolectric.buildService(GeTuiIntentDemoReceiver.class, push(new Intent(), "getui:7", "5")).create().startCommand(0, 1);
        Intent opened = tap(0);
        assertEquals("getui:7 5", opened.getStringExtra("messageId") + " " + opened.getStringExtra("messageState"));
        assertReported(1, "getui:7", "5");

        // Initializing with a player id makes the server store a registration keyed by
        // PushManager's client id, carrying that id as iggid and the game id as g_id.
        IGGGeTuiPushNotification.sharedInstance().initialize("1234567");
        String clientId = PushManager.getInstance().getClientid(app);
        SdkTestSupport.waitFor(() -> server.clients.containsKey(clientId));
        assertEquals("1234567 " + SdkTestSupport.GAME_ID,
                server.clients.get(clientId).param("iggid") + " " + server.clients.get(clientId).param("g_id"));
    }
}
