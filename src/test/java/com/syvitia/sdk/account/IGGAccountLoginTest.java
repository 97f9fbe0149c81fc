package com.syvitia.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.syvitia.sdk.IGGAppProfile;
import com.syvitia.sdk.IGGNotificationCenter;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant.IGGLoginType;
import com.syvitia.sdk.SdkTestSupport;
import com.syvitia.sdk.SdkTestSupport.Callback;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.util.UUIDUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class IGGAccountLoginTest {
    /**
     * Kept from setUp so a test can restart the backend with Backend.start(app) and read the
     * install UUID with UUIDUtil.getUUID(app).
     */
    private Application app;
    private final IGGAccountLogin login = new IGGAccountLogin();
    /**
     * One Callback serves every step, so a step must await its own result before the next call
     * starts, or the results would interleave.
     */
    private final Callback callback = new Callback();

    @Before
    public void setUp() throws Exception {
        app = SdkTestSupport.setUp();
    }

    @After
    public void tearDown() {
        SdkTestSupport.tearDown();
    }

    private IGGLoginListener listener() {
        return new IGGLoginListener() {
            @Override
            public void onLoginFinished(IGGException e, IGGAccountSession session) {
                callback.done(e, session);
            }

            @Override
            public void onLocalSessionExpired(boolean expired, IGGAccountSession session) {
                // The expired case puts the string "expired" in the first slot instead of an
                // IGGException, which is how the restart step tells it apart from a finished
                // login.
                callback.done("expired", session);
            }
        };
    }

    /** Waits for a successful login and returns its session, which must be the current one. */
    private IGGAccountSession loggedIn() {
        Object[] args = callback.await();
        IGGException e = (IGGException) args[0];
        // The failure message joins the error code with the underlying code, or an empty string
        // when there is none, so a failed run shows both.
        assertTrue(e.getCode() + " / " + (e.getUnderlyingException() == null ? "" : e.getUnderlyingException().getCode()), e.isNone());
        // Compares with == so the session must be the very object installed as current, not merely
        // an equal one.
        assertTrue(IGGAccountSession.currentSession == args[1] && ((IGGAccountSession) args[1]).isValid());
        return (IGGAccountSession) args[1];
    }

    private void assertFailed(String code, String underlying) {
        // Precondition: the error must carry an underlying exception, or the second assertion
        // throws NullPointerException.
        IGGException e = (IGGException) callback.await()[0];
        assertEquals(code, e.getCode());
        assertEquals(underlying, e.getUnderlyingException().getCode());
    }

    @Test
    public void loginAsDeviceGuestThenRestoreVerifyAndExpire() throws Exception {
        // With no token delegate (null) the login falls back to a device guest, as the GUEST
        // assertion below shows.
        login.login(listener(), null);
        IGGAccountSession guest = loggedIn();
        assertEquals(IGGLoginType.GUEST, guest.getLoginType());
        String deviceUid = IGGSDK.sharedInstance().getDeviceRegisterId();
        // The device register id must be "gaid=" followed by 36 lowercase hex digits and dashes,
        // the textual form of a UUID.
        assertTrue(deviceUid, deviceUid.matches("gaid=[0-9a-f-]{36}"));

        // next start: the stored session is restored and the server still accepts it
        IGGAccountSession.currentSession = null;
        // A fresh IGGAccountLogin shows that restoring the stored session does not depend on state
        // held in the earlier instance.
        new IGGAccountLogin().login(listener(), null);
        IGGAccountSession restored = loggedIn();
        assertEquals(guest.getIGGId(), restored.getIGGId());
        assertEquals(guest.getAccesskey(), restored.getAccesskey());

        // without a session the device logs in again, to the account the server keeps for it
        IGGAccountSession.invalidateCurrentSession();
        login.login(listener(), null);
        IGGAccountSession again = loggedIn();
        assertEquals(guest.getIGGId(), again.getIGGId());
        // Same IGG id but a new access key: the server issued a new login for the account it keeps
        // for the device.
        assertNotEquals(guest.getAccesskey(), again.getAccesskey());

        // a restarted server no longer knows the stored key
        Backend.start(app);
        // Only the in-memory session is cleared, so the stored key is still presented; the
        // restarted server rejects it and onLocalSessionExpired fires with the stored session,
        // whose key matches the one from the previous step.
        IGGAccountSession.currentSession = null;
        login.login(listener(), null);
        Object[] args = callback.await();
        assertEquals("expired", args[0]);
        assertEquals(again.getAccesskey(), ((IGGAccountSession) args[1]).getAccesskey());
    }

    @Test
    public void thirdPartyLoginsTakeThePlatformTypeAndId() throws Exception {
        // a Facebook token from the host's login delegate replaces the cached session
        login.login(listener(), () -> new IGGFaceBookPlatformAccessToken("fb-1", "fb-token-1"));
        IGGAccountSession facebook = loggedIn();
        assertEquals(IGGLoginType.FACEBOOK, facebook.getLoginType());
        assertEquals("fb-1", facebook.getThirdPlatformId());

        // Collects every IGG id seen so far, so each further platform login must produce an
        // account not met before.
        List<String> iggIds = new ArrayList<>(Arrays.asList(facebook.getIGGId()));
        // Each row holds the expected login type, the expected platform id, and a lambda starting
        // that login; each token or code begins with the platform id the row expects back.
        Object[][] logins = {
                {IGGLoginType.WECHAT, "wx-1", (Consumer<IGGLoginListener>) l -> login.loginWithWeChat("wx-1.code", l)},
                {IGGLoginType.AMAZON, "amzn-1", (Consumer<IGGLoginListener>) l -> login.loginWithAmazon("amzn-1.token", l)},
                {IGGLoginType.TWITTER, "tw-1", (Consumer<IGGLoginListener>) l -> login.loginWithTwitterAccount("tw-1.token", "secret", "consumer", l)},
                {IGGLoginType.LINE, "line-1", (Consumer<IGGLoginListener>) l -> login.loginWithLineAccount("line-1.token", "secret", l)},
                {IGGLoginType.INSTAGRAM, "ig-1", (Consumer<IGGLoginListener>) l -> login.loginWithInstagramAccount("ig-1.token", "secret", l)},
                {IGGLoginType.PHONE_NO, "+8613800000000", (Consumer<IGGLoginListener>) l -> login.loginWithMobilePhoneNumber("+8613800000000", "123456", l)},
        };
        for (Object[] platform : logins) {
            ((Consumer<IGGLoginListener>) platform[2]).accept(listener());
            IGGAccountSession session = loggedIn();
            assertEquals(platform[0], session.getLoginType());
            assertEquals(platform[1], session.getThirdPlatformId());
            assertFalse(iggIds.contains(session.getIGGId()));
            iggIds.add(session.getIGGId());
        }

        // VK connects to the current account
        String phoneAccount = IGGAccountSession.currentSession.getIGGId();
        login.loginVKAccount("vk-key", "vk-1", listener());
        IGGAccountSession vk = loggedIn();
        assertEquals(IGGLoginType.VK, vk.getLoginType());
        assertEquals("vk-1", vk.getThirdPlatformId());
        assertEquals(phoneAccount, vk.getIGGId());

        // the same platform user comes back to the same account
        login.loginWithFacebook("fb-1", "fb-token-2", listener());
        assertEquals(facebook.getIGGId(), loggedIn().getIGGId());
        // This listener takes three arguments; the third is dropped and only the error and session
        // are handed to the callback. Robolectric builds the Activity the call needs.
        login.loginWithGooglePlay("player@gmail.com", Robolectric.buildActivity(Activity.class).get(), (e, s, back) -> callback.done(e, s));
        IGGAccountSession google = loggedIn();
        assertEquals(IGGLoginType.GOOGLE_PLAY, google.getLoginType());
        assertFalse(iggIds.contains(google.getIGGId()));
    }

    @Test
    public void iggAccountRegistrationAndLogin() {
        // Registering without the extra flag must not log in, as the null current session below
        // checks.
        login.registerIGGAccount("alice", "secret1", "alice@example.com", (e, iggId, errorNo, msg) -> callback.done(e, iggId, errorNo));
        Object[] registered = callback.await();
        assertTrue(((IGGException) registered[0]).isNone());
        String alice = (String) registered[1];
        // A real registration returns an id other than "0", which is the value the taken-name case
        // returns.
        assertNotEquals("0", alice);
        assertNull("no login without asking for it", IGGAccountSession.currentSession);

        // The name is already registered, so the call fails with the error code, an IGG id of "0"
        // and the errorNo string asserted below.
        login.registerIGGAccount("alice", "secret2", "other@example.com", true, (e, iggId, errorNo, msg) -> callback.done(e, iggId, errorNo));
        Object[] taken = callback.await();
        assertEquals("1021051005", ((IGGException) taken[0]).getCode());
        assertEquals(Arrays.asList("0", "B102"), Arrays.asList(taken[1], taken[2]));

        // With the flag set to true a successful registration also logs in, so the new account
        // becomes the current IGG session.
        login.registerIGGAccount("bob", "secret3", "bob@example.com", true, (e, iggId, errorNo, msg) -> callback.done(e, iggId, errorNo));
        String bob = (String) callback.await()[1];
        assertEquals(IGGLoginType.IGG, IGGAccountSession.currentSession.getLoginType());
        assertEquals(bob, IGGAccountSession.currentSession.getIGGId());

        login.loginWithIGGAccount("alice", "secret1", (e, session, errorNo, msg) -> callback.done(e, session, errorNo));
        IGGAccountSession session = loggedIn();
        assertEquals(IGGLoginType.IGG, session.getLoginType());
        assertEquals(alice, session.getIGGId());

        // A wrong password fails with its own code and errorNo, and the session that was current
        // is no longer valid afterwards.
        login.loginWithIGGAccount("alice", "wrong", (e, s, errorNo, msg) -> callback.done(e, s, errorNo));
        Object[] refused = callback.await();
        assertEquals("1021019004", ((IGGException) refused[0]).getCode());
        assertEquals("B101", refused[2]);
        assertFalse(IGGAccountSession.currentSession.isValid());
    }

    @Test
    public void firstStartAndFirstLoginAreNotifiedOnce() throws Exception {
        List<String> posted = new ArrayList<>();
        // Observers record notification names into posted, so the list shows their order relative
        // to the initialize callback.
        IGGNotificationCenter.sharedInstance().addObserver("FIRST_START_UP", n -> posted.add(n.getName()));
        IGGNotificationCenter.sharedInstance().addObserver("FIRST_LOGIN", n -> posted.add(n.getName()));

        IGGSDK.sharedInstance().initialize(() -> posted.add("finish"));
        login.login(listener(), null);
        loggedIn();
        // Expected order on a first run: the start-up notification, then the initialize callback,
        // then the first-login notification after the login.
        assertEquals(Arrays.asList("FIRST_START_UP", "finish", "FIRST_LOGIN"), posted);
        assertTrue(IGGAppProfile.sharedInstance().isInitializedJustNow());

        // next start: the profile is read back from storage
        SdkTestSupport.clearStatic(IGGAppProfile.class, "instance");
        IGGAccountSession.currentSession = null;
        IGGSDK.sharedInstance().initialize(() -> posted.add("finish"));
        login.login(listener(), null);
        loggedIn();
        // On the second run only "finish" is added, so neither notification repeats once the
        // profile is stored.
        assertEquals(Arrays.asList("FIRST_START_UP", "finish", "FIRST_LOGIN", "finish"), posted);
        assertFalse(IGGAppProfile.sharedInstance().isInitializedJustNow());
        assertTrue(IGGAppProfile.sharedInstance().getLastLoginTime() != null);
    }

    @Test
    public void guestIdsAndServerFailures() throws Exception {
        // without an ad id the guest logs in by the install's UUID
        IGGSDK.sharedInstance().setChinaMainland(true);
        login.login(listener(), null);
        assertEquals(IGGLoginType.GUEST, loggedIn().getLoginType());
        assertEquals("uuid=" + UUIDUtil.getUUID(app), IGGSDK.sharedInstance().getDeviceRegisterId());

        // the server's refusal arrives as its own code
        login.loginWithMobilePhoneNumber("+8613800000000", "", listener());
        assertFailed("1021011300", "100003");

        // The next response is this raw body: a login result whose iggid is empty, which the login
        // reports as a failure.
        SdkTestSupport.serveRaw("{\"errCode\":0,\"result\":{\"0\":{\"login\":\"1\",\"iggid\":\"\",\"access_key\":\"k\",\"hasbind\":\"0\"}}}");
        login.loginAsGuest(new IGGDeviceGuest(), listener());
        assertFailed("1021011006", "200006");

        // An empty body and an HTML body each fail with their own code pair.
        SdkTestSupport.serveRaw("");
        login.loginWithWeChat("wx-1.code", listener());
        assertFailed("1021013002", "500");

        SdkTestSupport.serveRaw("<html>busy</html>");
        login.loginWithIGGAccount("alice", "secret1", (e, s, errorNo, msg) -> callback.done(e, s, errorNo));
        assertFailed("1021019003", "501");

        // After SdkTestSupport.tearDown the login still runs and ends with the failure codes
        // below.
        SdkTestSupport.tearDown();
        login.loginWithAmazon("amzn-1.token", listener());
        assertFailed("1021014001", "400");
    }
}
