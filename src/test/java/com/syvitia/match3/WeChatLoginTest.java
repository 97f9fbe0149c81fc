/*
 * Drives WeChat sign-in through the engine bridge. Posting the platform-13 login request 10001
 * makes Java start WXEntryActivity, and the login reply 10002 reaches the engine only when the
 * game resumes; logout 10007 is then answered with 10008. Each test launches the game and clears
 * the activity starts recorded so far, so the first start it reads is the one the login caused.
 */
package com.syvitia.match3;

import static com.syvitia.match3.FacebookTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvitia.android.sweetmaker_cn.wxapi.WXEntryActivity;
import com.syvitia.match3.msgs_pb.MsgJNI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** WeChat sign-in (platform 13) through WXUtils, WeChat's answer to WXEntryActivity and the game's resume. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    private ActivityController<Match3Activity> game;

    @Before
    public void setUp() {
        game = EngineDriver.launch();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The player comes back to the game from WeChat. */
    private void backToGame() {
        // pause followed by resume mimics the return from WeChat, and idling lets the reply sent
        // on resume arrive before it is read.
        game.pause().resume();
        EngineDriver.idle();
    }

    @Test
    public void authCodeReachesTheEngineOnResume() {
        EngineDriver.post(10001, MsgJNI.MsgPlatformLoginRequest.newBuilder().setPlatformId(13).build());
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Creating WXEntryActivity from the started intent plays WeChat's answer. The activity
        // finishes at once, and no login reply is sent before the resume.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();
        assertTrue(entry.isFinishing());
        assertTrue(EngineDriver.replies(10002, MsgJNI.MsgPlatformLoginResponse.parser()).isEmpty());

        backToGame();
        MsgJNI.MsgPlatformLoginResponse in = last(10002, MsgJNI.MsgPlatformLoginResponse.parser());
        assertEquals(13, in.getPlatformId());
        assertEquals(0, in.getStatus());
        // A successful login carries status 0 and a non-empty token.
        assertFalse(in.getToken().isEmpty());

        // Logout for the same platform is answered on 10008 with status 1.
        EngineDriver.post(10007, MsgJNI.MsgPlatformLogoutRequest.newBuilder().setPlatformId(13).build());
        MsgJNI.MsgPlatformLogoutResponse out = last(10008, MsgJNI.MsgPlatformLogoutResponse.parser());
        assertEquals(13, out.getPlatformId());
        assertEquals(1, out.getStatus());
    }

    @Test
    public void resumeWithoutAnswerReportsCancel() {
        EngineDriver.post(10001, MsgJNI.MsgPlatformLoginRequest.newBuilder().setPlatformId(13).build());
        // Resuming without an answer from WeChat sends one reply with status 1, and a second
        // resume sends none, so the pending login is answered only once.
        backToGame();
        assertEquals(1, last(10002, MsgJNI.MsgPlatformLoginResponse.parser()).getStatus());
        backToGame();
        assertEquals(1, EngineDriver.replies(10002, MsgJNI.MsgPlatformLoginResponse.parser()).size());
    }
}
