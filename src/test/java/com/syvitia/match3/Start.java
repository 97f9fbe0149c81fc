/*
 * Runs a scripted session against the game and prints it instead of asserting anything. It
 * launches Match3Activity, signs a guest in, then posts each request to NativeBridge as the engine
 * would and prints every request and every reply, decoded from protobuf. The script is the four
 * start steps, which need the guest's id and access key, followed by the fixed SESSION rows, each
 * holding a label, an engine message id and a request. decode turns an id and bytes into text
 * through the TYPES map, which is built once from MsgJNI's descriptors. After each post, play
 * idles the engine until replies stop for half a second, then lists the activities Java started.
 */
package com.syvitia.match3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Empty;
import com.google.protobuf.MessageLite;
import com.google.protobuf.TextFormat;
import com.syvitia.engine.platform.NativeBridge;
import com.syvitia.match3.msgs_pb.MsgJNI;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocNetConnectReq.WEB_TYPE;
import com.syvitia.match3.msgs_pb.MsgType;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.account.IGGAccountLogin;
import com.syvitia.sdk.account.IGGAccountSession;
import com.syvitia.sdk.account.IGGLoginListener;
import com.syvitia.sdk.error.IGGException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.backend.Backend;

/**
 * The start: launches the game, plays a short session of engine requests through NativeBridge
 * and prints each request and each reply, decoded. Left out of the default test run; README
 * gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Holds the same value as SdkTestSupport.GAME_ID, and it goes both into the SDK before the
     * guest login and into the game-data request.
     */
    private static final String GAME_ID = "1051029902";

    /** The session's start, for the player's account: label, engine message id, request. */
    private static Object[][] start(long iggId, String accessKey) {
        // Built per run rather than as a constant because the account and real-name requests carry
        // the signed-in guest's id and access key.
        return new Object[][] {
                {"device info", 10036, Empty.getDefaultInstance()},
                {"game data", 10005, MsgJNI.MsgLocSyncGameData.newBuilder().setGameId(GAME_ID).setSecretKey("game-secret").build()},
                {"the player's account (sets up the SDK, push, payment and offer walls)", 10006, MsgJNI.MsgLocInitAccount.newBuilder().setIggId(iggId).setName("Mia").build()},
                {"real-name state", 10058, MsgJNI.MsgLocGetRealnameStateReq.newBuilder().setAccesskey(accessKey).build()},
        };
    }

    /** The rest of the session: label, engine message id, request. */
    private static final Object[][] SESSION = {
            {"Facebook status", 10009, MsgJNI.MsgPlatformStatusRequest.newBuilder().setPlatformId(1).build()},
            {"sign in with Facebook", 10001, MsgJNI.MsgPlatformLoginRequest.newBuilder().setPlatformId(1).build()},
            {"Facebook friends", 10003, MsgJNI.MsgPlatformFriendsRequest.newBuilder().setPlatformId(1).setIggId(1180000001L).build()},
            {"all Facebook friends", 10011, Empty.getDefaultInstance()},
            {"send an app request", 10013, MsgJNI.MsgLocFBSendAppRequestReq.newBuilder().setTo("100004012")
                    .setTitle("A life for you").setMessage("Here is a life!").setData("gift:life").build()},
            {"list app requests", 10015, Empty.getDefaultInstance()},
            {"delete an app request", 10017, MsgJNI.MsgLocFBDelAppRequestReq.newBuilder().setId("7001_100004011").build()},
            {"share to Facebook", 10019, MsgJNI.MsgLocFBShareReq.newBuilder()
                    .setShareTpy(MsgJNI.MsgLocFBShareReq.SHARE_TPY.SHARE_TPY_FB).setMStrName("Level 12 cleared").build()},
            {"Facebook message", 10038, MsgJNI.MsgLocFBMessageReq.newBuilder().setTitle("Play with me")
                    .setContentUrl("https://example.org/invite").setTo("100004013").build()},
            {"Facebook app event", 10044, MsgJNI.MsgLocFacebookEventReq.newBuilder().setStrKey("level_up").setStrValue("12").build()},
            {"load an item video", 10054, MsgJNI.MsgLocOfferVideoReq.newBuilder()
                    .setVideoType(MsgJNI.MsgLocOfferVideoReq.VIDEO_TYPE.VIDEO_TYPE_ITEM).build()},
            {"list the shop's products", 10049, MsgJNI.MsgLocGetProductListReq.newBuilder()
                    .addProductIds("10001").addProductIds("10003").build()},
            {"enable the local pushes", 10025, MsgJNI.MsgLocPushSetting.newBuilder().setNotificationId(1001).setEnable(true).build()},
            {"push when energy is full", 10026, MsgJNI.MsgLocPushServiceEnergy.newBuilder().setTask(MsgJNI.PushScheduleTask.newBuilder()
                    .setTaskId(1).setContent("Energy is full").setTargetTimestamp(System.currentTimeMillis() / 1000 + 3600)).build()},
            {"the daily-play push", 10027, MsgJNI.MsgLocPushServiceDaily.newBuilder().setTaskId(2).setContent("Come back and play")
                    .setNotifyPlayHour(20).build()},
            {"push when the next UGC ticket is ready", 10046, MsgJNI.MsgLocPushServiceUgcTicket.newBuilder().setTicket(MsgJNI.PushScheduleTask
                    .newBuilder().setTaskId(5).setContent("A ticket is ready").setTargetTimestamp(System.currentTimeMillis() / 1000 + 1800)).build()},
            {"translate into Chinese (the stand-in gives the text back)", 10047, MsgJNI.MsgLocIGGSDKTranslateReq.newBuilder().setTargetLang("zh").setSourceContent("Good luck!").build()},
            {"open a page in the browser", 10021, connect(WEB_TYPE.WEB_TYPE_INTENT, "https://example.org/news")},
            {"open a page in the game's web view", 10021, connect(WEB_TYPE.WEB_TYPE_ORIVIW, "https://example.org/help")},
            {"rate the game in the market", 10021, connect(WEB_TYPE.WEB_TYPE_MARKET, "market://details?id=com.syvitia.android.sweetmaker_cn")},
            {"the Fyber offer wall", 10021, connect(WEB_TYPE.WEB_TYPE_FYBER, "")},
            {"the Tapjoy offer wall", 10021, connect(WEB_TYPE.WEB_TYPE_TAPJOY, "")},
            {"play the item video", 10021, connect(WEB_TYPE.WEB_TYPE_TAPJOY_ITEM_VIDEO, "")},
            {"mail the support team", 10028, MsgJNI.MsgLocNetSendEmailReq.newBuilder().setStrAddress("help@example.org")
                    .setStrTitle("Lost my lives").setStrContent("Level 40 took them all.").build()},
            {"analytics event (AppsFlyer and Facebook)", 10042, MsgJNI.MsgLocLogAppsflyerReq.newBuilder().setStrKey("level_up")
                    .setStrValue("12").build()},
    };

    /**
     * Every 10021 row shares this request shape and varies only the web type and address; the
     * offer-wall and video rows pass an empty address.
     */
    private static MsgJNI.MsgLocNetConnectReq connect(WEB_TYPE type, String address) {
        return MsgJNI.MsgLocNetConnectReq.newBuilder().setIsWeb(type).setStrAddress(address).build();
    }

    /** Signs a guest in on the account server: the player's account. */
    private static IGGAccountSession guest() throws InterruptedException {
        // The SDK needs the application and the game id before IGGAccountLogin can reach the
        // account server.
        IGGSDK.sharedInstance().setApplication(RuntimeEnvironment.getApplication());
        IGGSDK.sharedInstance().setGameId(GAME_ID);
        // A one-element array lets the anonymous listener hand its session back to the polling
        // loop below.
        final IGGAccountSession[] guest = {null};
        new IGGAccountLogin().login(new IGGLoginListener() {
            @Override
            public void onLoginFinished(IGGException e, IGGAccountSession session) {
                // The exception is ignored, so a failed login leaves guest[0] null until the wait
                // runs out.
                guest[0] = session;
            }

            @Override
            public void onLocalSessionExpired(boolean expired, IGGAccountSession session) {
            }
        }, null);
        // Polls for up to 10 s, idling the engine every 20 ms so the login's callbacks can run,
        // and stops early once a session is set.
        for (long end = System.currentTimeMillis() + 10000; guest[0] == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            EngineDriver.idle();
        }
        // Returns null if no login finished in time, and play then fails on getIGGId.
        return guest[0];
    }

    /** Every MsgJNI message type by the id its msg_type names. */
    private static final Map<Integer, Descriptors.Descriptor> TYPES = new HashMap<>();

    static {
        // Runs once when the class loads.
        for (Descriptors.Descriptor type : MsgJNI.getDescriptor().getMessageTypes()) {
            // Only message types with a msg_type field are mapped, keyed by that field's default
            // enum number, which is the message's engine id; for example, MsgWeChatPayAns defaults
            // to 10057, as MsgJniTest shows.
            Descriptors.FieldDescriptor msgType = type.findFieldByName("msg_type");
            if (msgType != null) {
                // If two types shared a default id, the later one in descriptor order would
                // replace the earlier.
                TYPES.put(((Descriptors.EnumValueDescriptor) msgType.getDefaultValue()).getNumber(), type);
            }
        }
    }

    /**
     * Returns '<id> <EMsgType name or ?>  <body>', where body is the parsed message in one-line
     * text form, or only the byte count when no type is mapped to the id.
     */
    private static String decode(int id, byte[] bytes) {
        // valueOf(int) returns null for an id that EMsgType does not list, which prints as '?'.
        MsgType.EMsgType name = MsgType.EMsgType.valueOf(id);
        Descriptors.Descriptor type = TYPES.get(id);
        String body;
        try {
            // DynamicMessage parses by descriptor, so no generated class is needed.
            // escapingNonAscii(false) prints non-ASCII text, such as the Chinese translation, as
            // is. An empty reply parses to an empty message and prints as '<Name> {  }'.
            body = (type == null) ? bytes.length + " bytes"
                    : type.getName() + " { " + TextFormat.printer().escapingNonAscii(false).shortDebugString(DynamicMessage.parseFrom(type, bytes)) + " }";
        } catch (Exception e) {
            // A parse failure is printed rather than thrown, so one malformed reply does not end
            // the session.
            body = "unreadable: " + e;
        }
        return id + " " + (name != null ? name.name() : "?") + "  " + body;
    }

    /** Prints what the engine received since 'seen' and returns the new count. */
    private static int printReplies(int seen) {
        // The message list is read as one growing list, and seen is the number already printed, so
        // subList prints only the new ones.
        List<NativeBridge.Message> got = NativeBridge.messages();
        for (NativeBridge.Message m : got.subList(seen, got.size())) {
            System.out.println("  java -> engine  " + decode(m.id, m.bytes));
        }
        // The caller stores this size as its new seen.
        return got.size();
    }

    @Test
    public void play() throws Exception {
        // The backend is started before launch so that the game's SDK calls and the guest login
        // below have a server to reach.
        Backend.start(RuntimeEnvironment.getApplication());
        EngineDriver.launch();
        System.out.println("Match3Activity started; the engine was told: " + NativeBridge.events());
        IGGAccountSession player = guest();
        System.out.println("The player's account, signed in on the backend stand-in: guest " + player.getIGGId());
        // parseLong throws if the guest id is not numeric. The copy into an ArrayList is needed
        // because Arrays.asList is fixed-size and addAll on it would throw.
        List<Object[]> session = new ArrayList<Object[]>(Arrays.asList(start(Long.parseLong(player.getIGGId()), player.getAccesskey())));
        session.addAll(Arrays.asList(SESSION));

        // seen carries across steps, so a reply that arrives late is printed under the step that
        // is running when it comes.
        int seen = 0;
        for (Object[] step : session) {
            // Rows are untyped: index 0 is the label, 1 the boxed message id and 2 the request.
            int id = (Integer) step[1];
            MessageLite request = (MessageLite) step[2];
            System.out.println("# " + step[0]);
            System.out.println("  engine -> java  " + decode(id, request.toByteArray()));
            NativeBridge.post(id, request.toByteArray());
            // A snapshot that tells, after the wait, whether this step produced any reply.
            int before = seen;
            // replies, until none has come for half a second
            for (long quiet = System.currentTimeMillis() + 500; System.currentTimeMillis() < quiet; Thread.sleep(20)) {
                EngineDriver.idle();
                int now = NativeBridge.messages().size();
                if (now > seen) {
                    seen = printReplies(seen);
                    quiet = System.currentTimeMillis() + 500;
                }
            }
            // Drains every recorded activity start, so each one is printed once, under the step
            // that caused it.
            for (Intent opened; (opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                System.out.println("  java opens      " + opened.getAction() + (opened.getData() != null ? " " + opened.getDataString() : "")
                        + (opened.getExtras() != null ? " " + opened.getExtras() : ""));
            }
            // An unchanged seen means no reply came, even if an activity was opened.
            if (seen == before) {
                System.out.println("  (no reply)");
            }
        }
    }
}
