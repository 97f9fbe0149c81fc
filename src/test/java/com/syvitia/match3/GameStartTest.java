/*
 * Launches the game activity through EngineDriver and checks three paths to the native engine: a
 * Java-side message that must arrive as the same protobuf reply, an engine post that MsgMgr
 * dispatches to a handler registered by method name, and the lifecycle events the activity
 * forwards to NativeBridge in order.
 */
package com.syvitia.match3;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.syvitia.engine.platform.NativeBridge;
import com.syvitia.engine.platform.network.IMsgHandler;
import com.syvitia.engine.platform.network.MsgMgr;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.match3.msgs.MsgLocFBShareAns;
import com.syvitia.match3.msgs.MsgLocOfferVideoReq;
import com.syvitia.match3.msgs_pb.MsgJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    /** A handler on 10051, an id no game handler registers. */
    public static class VideoProbe extends IMsgHandler {
        /**
         * -1 means onVideo never ran, so the later check for 1 fails if either the registration or
         * the dispatch did not reach this handler.
         */
        int videoType = -1;

        /**
         * MsgMgr calls this reflectively under the name passed to registerMessage; the stream
         * holds the posted protobuf payload, which is read back through the game's own message
         * class.
         */
        public void onVideo(int msgId, RawDataInputStream ris) {
            videoType = new MsgLocOfferVideoReq(ris).video_type;
        }
    }

    @Test
    public void gameStartsAndTalksToTheEngine() throws Exception {
        ActivityController<Match3Activity> game = EngineDriver.launch();
        assertSame(game.get(), Match3Activity.getCurActivity());

        MsgMgr.getInstance().sendMessage(new MsgLocFBShareAns(MsgLocFBShareAns.RESULT_CANCEL));
        // The reply captured on 10020 is decoded with the protobuf parser, so the cancel sent as a
        // Java message must come out as the same enum value on the engine side.
        assertEquals(MsgJNI.MsgLocFBShareAns.RESULT.RESULT_CANCEL,
                EngineDriver.replies(10020, MsgJNI.MsgLocFBShareAns.parser()).get(0).getResult());

        VideoProbe probe = new VideoProbe();
        MsgMgr.getInstance().registerMessage(10051, probe, "onVideo");
        EngineDriver.post(10051, MsgJNI.MsgLocOfferVideoReq.newBuilder()
                .setVideoType(MsgJNI.MsgLocOfferVideoReq.VIDEO_TYPE.VIDEO_TYPE_ITEM).build());
        // A posted VIDEO_TYPE_ITEM reads back as video_type 1 in the game's own class.
        assertEquals(1, probe.videoType);

        // The pause is only recorded once the looper runs, so idle drains it before the event log
        // is read; the log keeps launch order: resume, surface creation and size, then pause.
        game.pause();
        EngineDriver.idle();
        assertEquals(asList("resume", "surfaceCreated", "surfaceChanged 640x1136", "pause"), NativeBridge.events());
    }
}
