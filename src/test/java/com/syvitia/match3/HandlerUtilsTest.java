/*
 * Posts engine requests for HandlerUtils through EngineDriver and checks what each one visibly
 * does: activities the application was asked to start, the latest dialog, the video state replies,
 * the offer library's shown list, recorded analytics events and the exit status. setUp clears the
 * queue of started activities after launch, so each getNextStartedActivity returns what the
 * request under test started. Offer walls and videos act for a player, so that test first runs
 * HandlerMiscTest.startAccount.
 */
package com.syvitia.match3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.appsflyer.AFLogger;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookStandIn;
import com.fyber.requesters.OfferWallRequester;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocLogAppsflyerReq;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocNetConnectReq;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocNetConnectReq.WEB_TYPE;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocNetSendEmailReq;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocOfferVideoAns;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocOfferVideoReq;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocOfferVideoReq.VIDEO_TYPE;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocRestartGameReq;
import com.tapjoy.Tapjoy;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * HandlerUtils' jobs as the engine asks for them: links, offer walls and videos, mail, restart
 * and analytics events.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlerUtilsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        EngineDriver.launch();
        // Without this, the first getNextStartedActivity could return a start queued before the
        // test.
        shadowOf(app).clearNextStartedActivities();
    }

    private static void open(WEB_TYPE type, String address) {
        // isWeb chooses how the address is opened: a view intent, the store, the in-game web view,
        // an offer wall or a video.
        EngineDriver.post(10021, MsgLocNetConnectReq.newBuilder().setIsWeb(type).setStrAddress(address).build());
    }

    /** The video states the engine was sent, as "state/type". */
    private static List<String> videoStates() {
        List<String> states = new ArrayList<String>();
        for (MsgLocOfferVideoAns ans : EngineDriver.replies(10055, MsgLocOfferVideoAns.parser())) {
            // Each reply becomes "suc/videoType" in the order sent; in the trace below the item
            // request gives type 1 and the coin request type 2.
            states.add(ans.getSuc() + "/" + ans.getVideoType());
        }
        return states;
    }

    @Test
    public void linksOpenAViewTheWebViewOrTheMarket() {
        open(WEB_TYPE.WEB_TYPE_INTENT, "https://example.org/news");
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, "https://example.org/news"), Arrays.asList(view.getAction(), view.getDataString()));

        open(WEB_TYPE.WEB_TYPE_MARKET, "market://details?id=com.syvitia.android.sweetmaker_cn");
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, "market://details?id=com.syvitia.android.sweetmaker_cn"),
                Arrays.asList(market.getAction(), market.getDataString()));

        // This type starts no activity: it shows a dialog whose content frame holds a WebView
        // loading the address.
        open(WEB_TYPE.WEB_TYPE_ORIVIW, "https://example.org/help");
        Dialog web = ShadowDialog.getLatestDialog();
        assertTrue(web.isShowing());
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.org/help", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void offerWallsAndVideosForThePlayer() throws Exception {
        HandlerMiscTest.startAccount(HandlerMiscTest.IGG_ID);
        // Walls need no address; the wall intent carries the player's IGG id as user_id.
        open(WEB_TYPE.WEB_TYPE_FYBER, "");
        Intent wall = shadowOf(app).getNextStartedActivity();
        assertEquals(Arrays.asList(OfferWallRequester.OFFER_WALL, "1180000001"), Arrays.asList(wall.getAction(), wall.getStringExtra("user_id")));
        open(WEB_TYPE.WEB_TYPE_TAPJOY, "");
        assertEquals("offerwall for 1180000001", last(Tapjoy.shown()));

        // the item video: ready, then shown to its end and dismissed; used up once shown
        EngineDriver.post(10054, MsgLocOfferVideoReq.newBuilder().setVideoType(VIDEO_TYPE.VIDEO_TYPE_ITEM).build());
        assertEquals(Arrays.asList("0/1"), videoStates());
        open(WEB_TYPE.WEB_TYPE_TAPJOY_ITEM_VIDEO, "");
        open(WEB_TYPE.WEB_TYPE_TAPJOY_ITEM_VIDEO, "");
        assertEquals(Arrays.asList("0/1", "3/1", "2/1"), videoStates());
        assertEquals("video for 1180000001", last(Tapjoy.shown()));

        // the coin video: its request fails, and there is nothing to show
        Tapjoy.failNextRequest("no fill");
        EngineDriver.post(10054, MsgLocOfferVideoReq.newBuilder().setVideoType(VIDEO_TYPE.VIDEO_TYPE_COIN).build());
        open(WEB_TYPE.WEB_TYPE_TAPJOY_COIN_VIDEO, "");
        assertEquals(Arrays.asList("0/1", "3/1", "2/1", "1/2"), videoStates());
        assertEquals("video for 1180000001", last(Tapjoy.shown()));
    }

    private static String last(List<String> list) {
        // Throws on an empty list; every caller has had something shown first.
        return list.get(list.size() - 1);
    }

    @Test
    public void mailGoesToTheAddressWithItsTitleAndContent() {
        // The mail becomes a SENDTO intent with a mailto: address, the title as subject extra and
        // the content as text extra.
        EngineDriver.post(10028, MsgLocNetSendEmailReq.newBuilder().setStrAddress("help@example.org")
                .setStrTitle("Lost my lives").setStrContent("Level 40 took them all.").build());
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Arrays.asList(Intent.ACTION_SENDTO, "mailto:help@example.org", "Lost my lives", "Level 40 took them all."),
                Arrays.asList(mail.getAction(), mail.getDataString(), mail.getStringExtra(Intent.EXTRA_SUBJECT),
                        mail.getStringExtra(Intent.EXTRA_TEXT)));
    }

    /**
     * Posts a restart request and returns the status the game exits with (null: it did not).
     * A security manager turns System.exit into an exception that MsgMgr catches and logs, so the
     * test's JVM keeps running; the game's code is unchanged.
     */
    private static Integer restart(int type) {
        // A one-element array so the anonymous security manager can hand the exit status back.
        final Integer[] status = {null};
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so installing the manager blocks nothing else; only
        // checkExit records the status and throws to stop the exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            EngineDriver.post(10034, MsgLocRestartGameReq.newBuilder().setStartTpy(type).build());
        } finally {
            // Restored in finally so later tests run without the exit-blocking manager even when
            // the post throws.
            System.setSecurityManager(before);
        }
        return status[0];
    }

    @Test
    public void restartExitsOrRelaunchesThenExits() {
        // Type 0 exits with status 0 and starts nothing.
        assertEquals(Integer.valueOf(0), restart(0));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Type 1 first starts Match3Activity again with CLEAR_TOP set and then exits with status 0
        // as well.
        assertEquals(Integer.valueOf(0), restart(1));
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(Match3Activity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void analyticsEventGoesToAppsFlyerAndFacebook() {
        FacebookStandIn.reset();
        // VERBOSE logging makes AppsFlyer log its track call, the only trace left since it sends
        // nothing.
        AppsFlyerLib.getInstance().setLogLevel(AFLogger.LogLevel.VERBOSE);
        // Cleared so only logs written by this post are searched.
        ShadowLog.clear();
        EngineDriver.post(10042, MsgLocLogAppsflyerReq.newBuilder().setStrKey("level_up").setStrValue("12").build());

        // The recorded Facebook event uses the key as its name and the value under "value".
        Bundle event = FacebookStandIn.events().get(0);
        assertEquals(Arrays.asList("level_up", "12"), Arrays.asList(event.getString("_eventName"), event.getString("value")));
        // AppsFlyer took the event (it sends nothing: the game ships no AppsFlyer dev key)
        boolean tracked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // |= keeps the flag set once any matching log line is found.
            tracked |= item.tag.startsWith("AppsFlyer") && item.msg.contains("[TrackEvent");
        }
        assertTrue(tracked);
    }
}
