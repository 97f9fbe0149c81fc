/*
 * Exercises account binding against the backend started by SdkTestSupport.setUp, covering device
 * keys, existing and new IGG accounts, third-party platforms, and the finder that maps third-party
 * ids to IGG ids. Every SDK call is asynchronous, so each test passes a lambda that stores the
 * callback arguments in the shared Callback, then waits with await, which runs the main looper and
 * clears the stored arguments. guest signs in a fresh guest for each device uid, and each bind in
 * the tests acts on the guest signed in last, so the order of guest and bind calls decides which
 * account is bound. assertOutcome compares the exception code, with any underlying code after a
 * slash, and the leading callback arguments.
 */
package com.syvitia.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.syvitia.sdk.SdkTestSupport;
import com.syvitia.sdk.SdkTestSupport.Callback;
import com.syvitia.sdk.account.relationship.IGGAccountRelationship;
import com.syvitia.sdk.account.relationship.IGGAccountRelationshipFinder;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.util.LocalStorage;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IGGAccountBindTest {
    private Application app;
    private final IGGAccountLogin login = new IGGAccountLogin();
    private final IGGAccountBind bind = new IGGAccountBind();
    /**
     * One Callback serves every call, so each call must be awaited before the next one starts, or
     * the later result would overwrite the earlier.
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

    /**
     * An expired local session arrives as the string 'expired' in place of an exception, and the
     * cast in loggedIn then fails with a ClassCastException.
     */
    static IGGLoginListener listener(Callback callback) {
        return new IGGLoginListener() {
            @Override
            public void onLoginFinished(IGGException e, IGGAccountSession session) {
                callback.done(e, session);
            }

            @Override
            public void onLocalSessionExpired(boolean expired, IGGAccountSession session) {
                callback.done("expired", session);
            }
        };
    }

    /** Waits for a login and returns its session. */
    static IGGAccountSession loggedIn(Callback callback) {
        Object[] args = callback.await();
        // The code is the failure message, so a failed login shows which code came back.
        assertTrue(((IGGException) args[0]).getCode(), ((IGGException) args[0]).isNone());
        return (IGGAccountSession) args[1];
    }

    /** Logs in as the guest of another device. */
    static IGGAccountSession guest(String deviceUid, Callback callback) {
        // The lambda supplies the device uid, so each distinct uid is a new guest unless a key was
        // bound to it, as the device-key test shows.
        new IGGAccountLogin().loginAsGuest(() -> deviceUid, listener(callback));
        return loggedIn(callback);
    }

    /** Checks an outcome: exception code / underlying code, then the other arguments. */
    static void assertOutcome(Object[] args, String codes, Object... rest) {
        IGGException e = (IGGException) args[0];
        // Builds 'code' or 'code/underlying', for example '1021022005/B102' for the wrong-password
        // bind below.
        assertEquals(codes, e.getCode() + (e.getUnderlyingException() == null ? "" : "/" + e.getUnderlyingException().getCode()));
        // Only as many arguments as are given are compared, so later ones can be ignored; passing
        // (Object) null checks that the second argument is null.
        assertEquals(Arrays.asList(rest), Arrays.asList(args).subList(1, 1 + rest.length));
    }

    private String storedHasBind() {
        // Reads the has_bind flag in the SDK's account_session storage, which is '0' after a guest
        // login and '1' after a bind.
        return new LocalStorage(app, "account_session").readString("has_bind");
    }

    @Test
    public void deviceKeyIsCheckedThenBoundToTheSignedAccount() {
        // owner is the dev-a guest, which ends up owning the key. The first check on the unbound
        // key reports hasBind false with the values '1' and '1'.
        IGGAccountSession owner = guest("dev-a", callback);
        bind.checkDeviceIDBind("dev-new", (e, hasBind, key, platform) -> callback.done(e, hasBind, key, platform));
        assertOutcome(callback.await(), IGGException.NO_EXCEPTION_CODE, false, "1", "1");

        // With dev-a's guest signed in, the key is bound to that account, and the check after it
        // reports the key as bound with '0' and the key itself.
        bind.bindAssessKeytoDevice("", "dev-new", (e, ok, code, msg) -> callback.done(e, ok, code));
        assertOutcome(callback.await(), IGGException.NO_EXCEPTION_CODE, true, "1");
        bind.checkDeviceIDBind("dev-new", (e, hasBind, key, platform) -> callback.done(e, hasBind, key, platform));
        assertOutcome(callback.await(), IGGException.NO_EXCEPTION_CODE, true, "0", "dev-new");
        // binding it again is reported as done, with the server's "already bound"
        bind.bindAssessKeytoDevice("", "dev-new", (e, ok, code, msg) -> callback.done(e, ok, code));
        assertOutcome(callback.await(), "1021021013/100015", true, "100015");

        // another account cannot take the key; the device logs in to the account it was bound to
        guest("dev-b", callback);
        // dev-b's guest is now signed in, and binding the taken key fails with no exception, ok
        // false and code '0'.
        bind.bindAssessKeytoDevice("", "dev-new", (e, ok, code, msg) -> callback.done(e, ok, code));
        assertOutcome(callback.await(), IGGException.NO_EXCEPTION_CODE, false, "0");
        // A guest login from the bound key returns the owner's IGG id instead of a new guest.
        assertEquals(owner.getIGGId(), guest("dev-new", callback).getIGGId());
    }

    @Test
    public void guestIsBoundToAnExistingOrANewIggAccount() {
        // Registers a named account to bind to, and its IGG id is the second callback argument.
        login.registerIGGAccount("alice", "secret1", "alice@example.com", (e, iggId, errorNo, msg) -> callback.done(e, iggId));
        String alice = (String) callback.await()[1];

        guest("dev-a", callback);
        // A wrong password fails with underlying code B102, and the same code is passed to the
        // callback.
        bind.bindToExistingAccount("alice", "wrong1", (e, ok, code, to) -> callback.done(e, ok, code));
        assertOutcome(callback.await(), "1021022005/B102", false, "B102");
        bind.bindToExistingAccount("alice", "secret1", (e, ok, code, to) -> callback.done(e, ok, code));
        assertOutcome(callback.await(), IGGException.NO_EXCEPTION_CODE, true, "0");
        // the guest's device now belongs to alice, which is no guest to bind
        assertEquals(alice, guest("dev-a", callback).getIGGId());
        bind.bindToExistingAccount("alice", "secret1", (e, ok, code, to) -> callback.done(e, ok, code));
        assertOutcome(callback.await(), "1021022004/B101", false, "B101");

        // The taken name fails with B103 and a fresh name succeeds. Logging in with the new name
        // then returns this guest's IGG id, so the guest itself became the named account.
        IGGAccountSession other = guest("dev-b", callback);
        bind.bindToNewAccount("alice", "secret2", "b@example.com", (e, ok, code, to) -> callback.done(e, ok, code));
        assertOutcome(callback.await(), "1021023004/B103", false, "B103");
        bind.bindToNewAccount("bob", "secret2", "b@example.com", (e, ok, code, to) -> callback.done(e, ok, code));
        assertOutcome(callback.await(), IGGException.NO_EXCEPTION_CODE, true, "0");
        login.loginWithIGGAccount("bob", "secret2", (e, session, errorNo, msg) -> callback.done(e, session));
        assertEquals(other.getIGGId(), loggedIn(callback).getIGGId());
    }

    @Test
    public void thirdPartyAccountsBindOnceAndConflictAfterwards() {
        // An activity that is built but not created is enough for the Google Play bind's activity
        // argument.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // each platform: the bind call, then the outcome of binding the same id to another account
        Object[][] platforms = {
                {(Consumer<Callback>) c -> bind.bindToGooglePlay("p@gmail.com", activity, (e, ok, conflict, r) -> c.done(e, ok, conflict)),
                        "1021024000/10023", true},
                {(Consumer<Callback>) c -> bind.facebookBind("fb-1.token", (e, ok, conflict, r) -> c.done(e, ok, conflict)),
                        "1021027000/10023", true},
                {(Consumer<Callback>) c -> bind.bindWithMobilePhoneNumber("+8613800000001", "123456", (e, ok, conflict, r) -> c.done(e, ok, conflict)),
                        "1021021400/10023", true},
                {(Consumer<Callback>) c -> bind.bindToWeChat("wx-1.code", (e, ok, code, msg) -> c.done(e, ok, code)),
                        "1021025005/2", "2"},
                {(Consumer<Callback>) c -> bind.bindToAmazonCount("amzn-1.code", (e, ok, code, msg) -> c.done(e, ok, code)),
                        "1021026007/2", "2"},
                {(Consumer<Callback>) c -> bind.bindVKAccount("vk-key", "vk-1", (e, ok, code, msg) -> c.done(e, ok, code)),
                        IGGException.NO_EXCEPTION_CODE, "1001"},
                {(Consumer<Callback>) c -> bind.bindTwitterAccount("tw-1.token", "tw-1", "secret", (e, ok, code, msg) -> c.done(e, ok, code)),
                        "1021029005/2", "2"},
                {(Consumer<Callback>) c -> bind.bindLineAccount("line-1.token", "line-1", (e, ok, code, msg) -> c.done(e, ok, code)),
                        "1021021205/2", "2"},
                {(Consumer<Callback>) c -> bind.bindInstagramAccount("ig-1.token", "ig-1", (e, ok, code, msg) -> c.done(e, ok, code)),
                        "1021021105/2", "2"},
        };
        // device counts up across all platforms, so every guest is a new device: dev-0 binds,
        // dev-1 tries the same id, dev-2 binds the next platform, and so on.
        int device = 0;
        for (Object[] platform : platforms) {
            @SuppressWarnings("unchecked")
            Consumer<Callback> bindCall = (Consumer<Callback>) platform[0];
            guest("dev-" + device++, callback);
            // A fresh guest is stored as unbound before each bind.
            assertEquals("0", storedHasBind());
            bindCall.accept(callback);
            Object[] bound = callback.await();
            // On success only the exception and the ok flag are checked, since the third argument
            // differs by platform.
            assertOutcome(bound, IGGException.NO_EXCEPTION_CODE, true);
            assertEquals("the session is stored as bound", "1", storedHasBind());

            guest("dev-" + device++, callback);
            bindCall.accept(callback);
            // The second guest fails to bind the same third-party id. The first three platforms
            // report a conflict flag of true, the others a code: '2' for most, and '1001' for VK,
            // which comes with no exception.
            assertOutcome(callback.await(), (String) platform[1], false, platform[2]);
        }
        // a token that does not name the user it is given with is refused as invalid
        bind.bindTwitterAccount("tw-2.token", "tw-3", "secret", (e, ok, code, msg) -> callback.done(e, ok, code));
        assertOutcome(callback.await(), "1021029004/1", false, "1");
    }

    @Test
    public void finderReportsTheIggIdsOfThirdPartyIdsPerBindType() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The Google id is the token's part before the first dot, the same form as 'fb-1' in
        // 'fb-1.token'.
        String googleId = GoogleAuthUtil.getToken(app, "p@gmail.com", "any").split("\\.")[0];
        Object[][] types = {
                {IGGAccountBindType.GOOGLE_PLAY, googleId, (Consumer<IGGLoginListener>) l -> login.loginWithGooglePlay("p@gmail.com", activity,
                        (e, s, back) -> l.onLoginFinished(e, s))},
                {IGGAccountBindType.FACEBOOK, "fb-1", (Consumer<IGGLoginListener>) l -> login.loginWithFacebook("fb-1", "fb-1.token", l)},
                {IGGAccountBindType.TWITTER, "tw-1", (Consumer<IGGLoginListener>) l -> login.loginWithTwitterAccount("tw-1.token", "s", "c", l)},
                {IGGAccountBindType.INSTAGRAM, "ig-1", (Consumer<IGGLoginListener>) l -> login.loginWithInstagramAccount("ig-1.token", "s", l)},
        };
        for (Object[] type : types) {
            @SuppressWarnings("unchecked")
            Consumer<IGGLoginListener> platformLogin = (Consumer<IGGLoginListener>) type[2];
            // Logging in through the platform yields the IGG account tied to the third-party id,
            // and the finder must return that id.
            platformLogin.accept(listener(callback));
            String iggId = loggedIn(callback).getIGGId();

            // The lookup runs from a separate guest, so it finds ids owned by other accounts.
            IGGAccountSession session = guest("dev-finder", callback);
            // 'nobody' matches no account, so exactly one relationship comes back, for the id that
            // logged in.
            new IGGAccountRelationshipFinder(session, (IGGAccountBindType) type[0])
                    .find(Arrays.asList((String) type[1], "nobody"), (e, list) -> callback.done(e, list));
            Object[] args = callback.await();
            assertTrue(((IGGException) args[0]).isNone());
            @SuppressWarnings("unchecked")
            List<IGGAccountRelationship> found = (List<IGGAccountRelationship>) args[1];
            assertEquals(1, found.size());
            assertEquals(Arrays.asList(type[0], type[1], iggId),
                    Arrays.asList(found.get(0).getType(), found.get(0).getRelationshipId(), found.get(0).getIGGId()));
        }

        // a server that cannot be reached
        IGGAccountSession session = IGGAccountSession.currentSession;
        // With the backend stopped, the finder still calls back, with underlying code 400 and a
        // null list, instead of throwing.
        SdkTestSupport.tearDown();
        new IGGAccountRelationshipFinder(session, IGGAccountBindType.FACEBOOK).find("fb-1", (e, list) -> callback.done(e, list));
        assertOutcome(callback.await(), "1031071001/400", (Object) null);
    }
}
