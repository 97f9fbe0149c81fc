package com.syvitia.match3;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Empty;
import com.google.protobuf.MessageLite;
import com.google.protobuf.TextFormat;
import com.syvitia.engine.platform.NativeBridge;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.match3.msgs.MsgLocOfferVideoReq;
import com.syvitia.match3.msgs_pb.MsgJNI;
import com.syvitia.match3.msgs_pb.MsgType;
import com.syvitia.sdk.IGGSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** The session: label, engine message id, request. */
    private static final Object[][] SESSION = {
            {"Facebook status", 10009, MsgJNI.MsgPlatformStatusRequest.newBuilder().setPlatformId(1).build()},
            {"sign in with Facebook (HandlerMisc)", 10001, MsgJNI.MsgPlatformLoginRequest.newBuilder().setPlatformId(1).build()},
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
    };

    /** Every MsgJNI message type by the id its msg_type names. */
    private static final Map<Integer, Descriptors.Descriptor> TYPES = new HashMap<>();

    static {
        for (Descriptors.Descriptor type : MsgJNI.getDescriptor().getMessageTypes()) {
            Descriptors.FieldDescriptor msgType = type.findFieldByName("msg_type");
            if (msgType != null) {
                TYPES.put(((Descriptors.EnumValueDescriptor) msgType.getDefaultValue()).getNumber(), type);
            }
        }
    }

    private static String decode(int id, byte[] bytes) {
        MsgType.EMsgType name = MsgType.EMsgType.valueOf(id);
        Descriptors.Descriptor type = TYPES.get(id);
        String body;
        try {
            body = (type == null) ? bytes.length + " bytes"
                    : type.getName() + " { " + TextFormat.shortDebugString(DynamicMessage.parseFrom(type, bytes)) + " }";
        } catch (Exception e) {
            body = "unreadable: " + e;
        }
        return id + " " + (name != null ? name.name() : "?") + "  " + body;
    }

    /** Prints what the engine received since 'seen' and returns the new count. */
    private static int printReplies(int seen) {
        List<NativeBridge.Message> got = NativeBridge.messages();
        for (NativeBridge.Message m : got.subList(seen, got.size())) {
            System.out.println("  java -> engine  " + decode(m.id, m.bytes));
        }
        return got.size();
    }

    @Test
    public void play() throws Exception {
        EngineDriver.launch();
        System.out.println("Match3Activity started; the engine was told: " + NativeBridge.events());
        // The backend stand-in, and the payment as HandlerMisc sets it up on 10006 (until it lands).
        IGGSDK.sharedInstance().setApplication(RuntimeEnvironment.getApplication());
        Backend.start(RuntimeEnvironment.getApplication());
        HandlerBilling.getInstance().updateIggPayment("1051029902", "100000001", "");

        int seen = 0;
        for (Object[] step : SESSION) {
            int id = (Integer) step[1];
            MessageLite request = (MessageLite) step[2];
            System.out.println("# " + step[0]);
            System.out.println("  engine -> java  " + decode(id, request.toByteArray()));
            NativeBridge.post(id, request.toByteArray());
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
            if (seen == before) {
                System.out.println("  (no reply)");
            }
        }

        // Until HandlerUtils answers 10054: the platform unpacking the video request.
        System.out.println("# the platform alone");
        MsgLocOfferVideoReq video = new MsgLocOfferVideoReq(new RawDataInputStream(((MessageLite) SESSION[SESSION.length - 1][2]).toByteArray()));
        System.out.println("  java unpacks 10054: video_type=" + video.video_type);
    }
}
