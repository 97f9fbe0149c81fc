/*
 * Drives HandlerMisc through engine posts made with EngineDriver and reads the replies it
 * captured, while Backend records what the push endpoints received. setUp must run in this order:
 * SDK support first, then the backend bound to the application, then the game; tearDown undoes the
 * SDK support so static SDK state does not carry into the next test. startAccount is the engine's
 * session start and is reused by other tests. Work that finishes asynchronously, such as lookups
 * and push registrations, is read with awaitReply or waitFor rather than straight after a post.
 */
package com.syvitia.match3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.app.Dialog;
import android.provider.Settings;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.syvitia.android.sweetmaker_cn.R;
import com.syvitia.engine.platform.NativeBridge;
import com.syvitia.engine.platform.utils.PreferencesMgr;
import com.syvitia.engine.platform.utils.SystemUtil;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocGetDeviceInfoAns;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocGetRealnameStateAns;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocGetRealnameStateReq;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocIGGSDKTranslateAns;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocIGGSDKTranslateReq;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocInitAccount;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocRealnameAns;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocRealnameReq;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocSyncGameData;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.SdkTestSupport;
import com.syvitia.sdk.account.IGGAccountLogin;
import com.syvitia.sdk.account.IGGAccountSession;
import com.syvitia.sdk.account.IGGLoginListener;
import com.syvitia.sdk.bean.IGGCharacter;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.util.UUIDUtil;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;
import stub.backend.PushEndpoints;

/**
 * HandlerMisc's jobs as the engine asks for them: device info, game data and account start-up,
 * translation and real-name verification; and HandlerGcm's registration at each account start-up.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlerMiscTest {
    /**
     * Posted as a long; every check below sees it as the decimal string "1180000001" in the SDK
     * character, push parameters and payment cache.
     */
    static final long IGG_ID = 1180000001L;

    private Application app;
    private PushEndpoints push;

    @Before
    public void setUp() throws Exception {
        app = SdkTestSupport.setUp();
        // Holds the requests the push server received: clients keyed by push client id and devices
        // keyed by GCM registration id.
        push = Backend.start(app).area(PushEndpoints.class);
        EngineDriver.launch();
    }

    @After
    public void tearDown() {
        SdkTestSupport.tearDown();
    }

    /** The engine's start of a session: game data (10005), then the account (10006). */
    static void startAccount(long iggId) {
        // Posted in the engine's order, game data then account; the game id and secret key given
        // here are what the account start-up later shows in the SDK and the payment cache.
        EngineDriver.post(10005, MsgLocSyncGameData.newBuilder().setGameId(SdkTestSupport.GAME_ID)
                .setSecretKey("game-secret").build());
        EngineDriver.post(10006, MsgLocInitAccount.newBuilder().setIggId(iggId).setName("Mia")
                .setAndroidPaymentKey("play-key").build());
    }

    /** A new process: device info not yet answered. */
    private static void newProcess() throws Exception {
        // HandlerMisc answers device info once per instance; resetting its private flag by
        // reflection gives the behaviour of a fresh process without rebuilding the singleton, and
        // a renamed field makes this throw NoSuchFieldException.
        Field answered = HandlerMisc.class.getDeclaredField("hasGotAdId");
        answered.setAccessible(true);
        answered.set(HandlerMisc.getInstance(), false);
    }

    private static void deviceInfo() {
        // The device info request carries no fields, hence the empty payload; idle lets the
        // handler's reply or the lookup it starts be posted.
        NativeBridge.post(10036, new byte[0]);
        EngineDriver.idle();
    }

    @Test
    public void deviceInfoOncePerProcessWithCachedOrLookedUpAdId() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        newProcess();
        // With an advertising id already cached the handler answers without a lookup, so the reply
        // can be read right after idle.
        PreferencesMgr.getInstance().setString("google_advertising_id", "cached-ad-id");
        deviceInfo();
        // a cached id: answered at once, without a lookup
        assertEquals(UUIDUtil.getUUID(app), EngineDriver.replies(10037, MsgLocGetDeviceInfoAns.parser()).get(0).getUuid());
        // SystemUtil's Android id comes from the secure setting written above and its advertising
        // id from the cached preference.
        assertEquals(Arrays.asList("", "a1b2c3d4e5f60718", "cached-ad-id"),
                Arrays.asList(SystemUtil.getDeviceId(), SystemUtil.getAId(), SystemUtil.getGoogleAdvertisingId()));
        deviceInfo();
        // The second request in the same process adds no reply.
        assertEquals(1, EngineDriver.replies(10037, MsgLocGetDeviceInfoAns.parser()).size());

        // the next process, nothing cached: the id is looked up and kept for the next start
        newProcess();
        PreferencesMgr.getInstance().setString("google_advertising_id", null);
        // Clears the earlier reply so awaitReply waits for this process's answer.
        NativeBridge.reset();
        deviceInfo();
        // Without a cached id the lookup is asynchronous, so the reply has to be awaited instead
        // of read after idle.
        EngineDriver.awaitReply(10037, MsgLocGetDeviceInfoAns.parser());
        String adId = SystemUtil.getGoogleAdvertisingId();
        assertNotEquals("cached-ad-id", adId);
        assertFalse(adId.isEmpty());
        // The looked-up id is written back under the same preference key, so the next process
        // takes the cached path.
        assertEquals(adId, PreferencesMgr.getInstance().getString("google_advertising_id", null));
    }

    @Test
    public void accountStartUpSetsUpSdkGeTuiPaymentAndOffers() throws Exception {
        // Clears the SDK singleton so sharedInstance shows only what this account start-up set,
        // not an SDK built by an earlier test.
        SdkTestSupport.clearStatic(IGGSDK.class, "instance");
        startAccount(IGG_ID);
        IGGSDK sdk = IGGSDK.sharedInstance();
        assertEquals(Arrays.asList(SdkTestSupport.GAME_ID, "game-secret", "play-key", app),
                Arrays.asList(sdk.getGameId(), sdk.getSecretKey(), sdk.getPaymentKey(), sdk.getApplication()));
        IGGCharacter character = sdk.getGameDelegate().getCharacter();
        // The character id is the IGG id as text, and the level reads "1" although no level is
        // posted.
        assertEquals(Arrays.asList("1180000001", "Mia", "1"),
                Arrays.asList(character.getCharId(), character.getCharName(), character.getLevel()));

        String clientId = PushManager.getInstance().getClientid(app);
        // The push client id comes from the push library; its registration reaches the server
        // asynchronously, so the test waits until that client's request is recorded.
        SdkTestSupport.waitFor(() -> push.clients.containsKey(clientId));
        Backend.Request client = push.clients.get(clientId);
        assertEquals(Arrays.asList("1180000001", SdkTestSupport.GAME_ID),
                Arrays.asList(client.param("iggid"), client.param("g_id")));

        // The same start-up also fills the billing handler's payment cache, taking the game id
        // from 10005 and the IGG id and payment key from 10006.
        HandlerBilling.IggPaymentCache payment = HandlerBilling.getInstance().m_IggPaymentCache;
        assertEquals(Arrays.asList(SdkTestSupport.GAME_ID, "1180000001", "play-key"),
                Arrays.asList(payment.gameId, payment.iggId, payment.androidPaymentKey));
        // The offer library is started with the player's IGG id as its user id.
        assertEquals("1180000001", com.fyber.Fyber.started().getUserId());
    }

    /** The push server's GCM registration of this device, once it names this IGG id. */
    private Backend.Request gcmRegistration(String iggId) {
        // Waits for the device stored under the saved GCM registration id to name this IGG id, so
        // an earlier account's registration under the same id does not satisfy the wait.
        SdkTestSupport.waitFor(() -> {
            Backend.Request device = push.devices.get(PreferencesMgr.getInstance().getString(HandlerGcm.PROPERTY_REG_ID, ""));
            return device != null && iggId.equals(device.param("igg_id"));
        });
        return push.devices.get(PreferencesMgr.getInstance().getString(HandlerGcm.PROPERTY_REG_ID, null));
    }

    @Test
    public void gcmRegistrationNamesThePlayerOfEachAccount() {
        startAccount(IGG_ID);
        Backend.Request device = gcmRegistration("1180000001");
        assertEquals(Arrays.asList(SdkTestSupport.GAME_ID, "3"), Arrays.asList(device.param("game_id"), device.param("platform")));
        assertFalse(device.param("advertise_id").isEmpty());
        // another account on this device: registered again under its id
        EngineDriver.post(10006, MsgLocInitAccount.newBuilder().setIggId(1180000002L).setName("Leo").build());
        assertEquals(SdkTestSupport.GAME_ID, gcmRegistration("1180000002").param("game_id"));
    }

    private static MsgLocIGGSDKTranslateAns translate(String text) throws InterruptedException {
        NativeBridge.reset();
        // Clears earlier replies so awaitReply returns this translation rather than a previous
        // one.
        EngineDriver.post(10047, MsgLocIGGSDKTranslateReq.newBuilder().setTargetLang("en").setSourceContent(text).build());
        return EngineDriver.awaitReply(10048, MsgLocIGGSDKTranslateAns.parser());
    }

    @Test
    public void translationAndItsFailure() throws Exception {
        startAccount(IGG_ID);
        MsgLocIGGSDKTranslateAns done = translate("你好");
        // The result text and detected source language are passed back to the engine as the SDK
        // gave them.
        assertEquals(Arrays.asList("你好", "zh"), Arrays.asList(done.getResult(), done.getLanguage()));
        // A blank text makes the translation fail; the handler still replies, with empty result
        // and language, so awaitReply does not hang.
        MsgLocIGGSDKTranslateAns failed = translate(" ");
        assertEquals(Arrays.asList("", ""), Arrays.asList(failed.getResult(), failed.getLanguage()));
    }

    private static MsgLocGetRealnameStateAns realNameState(String accessKey) throws InterruptedException {
        NativeBridge.reset();
        EngineDriver.post(10058, MsgLocGetRealnameStateReq.newBuilder().setAccesskey(accessKey).build());
        return EngineDriver.awaitReply(10059, MsgLocGetRealnameStateAns.parser());
    }

    @Test
    public void realNamePanelThenStateAndItsError() throws Exception {
        SdkTestSupport.Callback login = new SdkTestSupport.Callback();
        // Logs in through the SDK first so the access key belongs to a real session; the listener
        // passes the session to the callback, and await blocks until it arrives.
        new IGGAccountLogin().login(new IGGLoginListener() {
            @Override
            public void onLoginFinished(IGGException e, IGGAccountSession session) {
                login.done(session);
            }

            @Override
            public void onLocalSessionExpired(boolean expired, IGGAccountSession session) {
            }
        }, null);
        IGGAccountSession session = (IGGAccountSession) login.await()[0];
        String key = session.getAccesskey();
        // The account is started with the session's IGG id so the real-name handlers act for the
        // same player as the key.
        startAccount(Long.parseLong(session.getIGGId()));

        MsgLocGetRealnameStateAns state = realNameState(key);
        assertEquals(MsgLocGetRealnameStateAns.STATE.STATE_NOT_VERIFIED, state.getState());
        // Before verification the account is reported as both a minor and a mainland user.
        assertEquals(Arrays.asList(true, true), Arrays.asList(state.getIsMinor(), state.getIsMainLandUser()));

        // 10052 opens the real-name panel as a dialog; it is filled and submitted as a player
        // would, and the verdict comes back as a 10053 reply.
        EngineDriver.post(10052, MsgLocRealnameReq.newBuilder().setAccesskey(key).build());
        Dialog panel = ShadowDialog.getLatestDialog();
        ((EditText) panel.findViewById(R.id.igg_realname_name)).setText("Zhang San");
        ((EditText) panel.findViewById(R.id.igg_realname_id_number)).setText("11010119900307001X");
        panel.findViewById(R.id.igg_realname_submit).performClick();
        assertEquals(MsgLocRealnameAns.RESULT.RESULT_OK, EngineDriver.awaitReply(10053, MsgLocRealnameAns.parser()).getResult());

        state = realNameState(key);
        // After the submit the state reads as verified adult and no longer minor.
        assertEquals(MsgLocGetRealnameStateAns.STATE.STATE_VERIFIED_ADULT, state.getState());
        assertFalse(state.getIsMinor());

        // A key that does not belong to the session gives the error state with result "BUSINESS",
        // and is_minor still reads true.
        state = realNameState("not-the-accounts-key");
        assertEquals(MsgLocGetRealnameStateAns.STATE.STATE_ERROR, state.getState());
        assertEquals(Arrays.asList("BUSINESS", true), Arrays.asList(state.getResult(), state.getIsMinor()));
    }
}
