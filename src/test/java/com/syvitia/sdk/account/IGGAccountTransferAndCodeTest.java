/*
 * Tests moving an account between devices through a transfer code, and sending SMS verification
 * codes for login and for binding. Static helpers come from IGGAccountBindTest: guest(name,
 * callback) logs a named device in as a guest and returns its session, listener and loggedIn
 * mirror the login test, and assertOutcome takes the expected codes as one string joined by a
 * slash, plus any further expected callback values. Results flow through the shared Callback as
 * argument arrays. Sent codes are read back from Robolectric's log under the tag "SMS", and time
 * on the main looper is advanced with shadowOf(...).idleFor to pass the countdowns.
 */
package com.syvitia.sdk.account;

import static com.syvitia.sdk.account.IGGAccountBindTest.assertOutcome;
import static com.syvitia.sdk.account.IGGAccountBindTest.guest;
import static com.syvitia.sdk.account.IGGAccountBindTest.listener;
import static com.syvitia.sdk.account.IGGAccountBindTest.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvitia.sdk.IGGSDKConstant.IGGLoginType;
import com.syvitia.sdk.SdkTestSupport;
import com.syvitia.sdk.SdkTestSupport.Callback;
import com.syvitia.sdk.account.transfer.IGGAccountTransferAgent;
import com.syvitia.sdk.account.transfer.IGGAccountTransferParticipator;
import com.syvitia.sdk.account.transfer.IGGAccountTransferRegistration;
import com.syvitia.sdk.account.transfer.IGGAccountTransferRegistrationExpirationCountdownTimerListener;
import com.syvitia.sdk.account.transfer.IGGAccountTransferRegistrationProfile;
import com.syvitia.sdk.account.verificationcode.IGGMobilePhoneNumberVerficationCodeSender;
import com.syvitia.sdk.account.verificationcode.bean.IGGMobilePhoneNumberVerficationCodeResult;
import com.syvitia.sdk.error.IGGException;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IGGAccountTransferAndCodeTest {
    private final Callback callback = new Callback();

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.setUp();
    }

    @After
    public void tearDown() {
        SdkTestSupport.tearDown();
    }

    @Test
    public void accountIsRegisteredLookedUpByCodeAndTransferred() {
        // The old device's guest account is the one registered for transfer and later moved.
        IGGAccountSession old = guest("old-phone", callback);
        IGGAccountTransferAgent agent = new IGGAccountTransferAgent(SdkTestSupport.GAME_ID);
        IGGAccountTransferRegistrationProfile profile = new IGGAccountTransferRegistrationProfile();
        profile.setName("Alice");
        profile.setIGGId(old.getIGGId());
        profile.setVersion(2);
        profile.setExtra(new HashMap<>(Collections.singletonMap("level", "12")));
        agent.registerForTransfer(new IGGAccountTransferParticipator(), profile, (e, r) -> callback.done(e, r));
        Object[] registered = callback.await();
        assertTrue(((IGGException) registered[0]).isNone());
        IGGAccountTransferRegistration registration = (IGGAccountTransferRegistration) registered[1];
        // The readable token must be three groups of four word characters separated by single
        // spaces.
        assertTrue(registration.readableTransferToken(), registration.readableTransferToken().matches("\\w{4} \\w{4} \\w{4}"));

        // the account cannot be transferred to itself
        agent.transfer(registration, new IGGAccountTransferParticipator(), e -> callback.done(e));
        assertOutcome(callback.await(), "1021043005/100022");

        // on another device: look the code up, then take the account over
        guest("new-phone", callback);
        agent.registrationOf(registration.getTransferToken(), new IGGAccountTransferParticipator(), (e, r) -> callback.done(e, r));
        Object[] found = callback.await();
        assertTrue(((IGGException) found[0]).isNone());
        IGGAccountTransferRegistrationProfile got = ((IGGAccountTransferRegistration) found[1]).accountProfile();
        // The looked-up profile must repeat every registered field: name, IGG id, version 2 and
        // the extra "level" value.
        assertEquals(Arrays.asList("Alice", old.getIGGId(), 2, "12"), Arrays.asList(got.getName(), got.getIGGId(), got.getVersion(), got.getExtra().get("level")));
        agent.transfer(registration, new IGGAccountTransferParticipator(), e -> callback.done(e));
        assertOutcome(callback.await(), IGGException.NO_EXCEPTION_CODE);
        // Logging the new device in again now yields the old account's IGG id, showing the
        // transfer took effect.
        assertEquals(old.getIGGId(), guest("new-phone", callback).getIGGId());
        // the code is used up
        agent.registrationOf(registration.getTransferToken(), new IGGAccountTransferParticipator(), (e, r) -> callback.done(e, r));
        assertOutcome(callback.await(), "1021042004/100020");

        // the code's validity counts down from the server's period and then expires
        List<Object> events = new ArrayList<>();
        // Ticks append the remaining seconds and expiry appends "expired", so the list records the
        // countdown in order.
        registration.getCountdownTimer().start(new IGGAccountTransferRegistrationExpirationCountdownTimerListener() {
            @Override
            public void expired() {
                events.add("expired");
            }

            @Override
            public void tick(int seconds) {
                events.add(seconds);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Running the looper's due tasks gives exactly one tick, whose remaining seconds must lie
        // above 540 and at most 600.
        assertTrue(events.toString(), events.size() == 1 && (Integer) events.get(0) > 540 && (Integer) events.get(0) <= 600);
        // Advancing 601 seconds runs the countdown out, so the last recorded event must be the
        // expiry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        assertEquals("expired", events.get(events.size() - 1));
    }

    private Object[] send(IGGMobilePhoneNumberVerficationCodeSender sender) {
        // Blocks until the sender reports, returning {error, result}.
        sender.send((e, result) -> callback.done(e, result));
        return callback.await();
    }

    private static void assertSent(Object[] args, int sentCount) {
        assertTrue(((IGGException) args[0]).isNone());
        IGGMobilePhoneNumberVerficationCodeResult result = (IGGMobilePhoneNumberVerficationCodeResult) args[1];
        // Every successful send reports a 60-second countdown and the running count of sends for
        // that number.
        assertEquals(Arrays.asList(60, sentCount), Arrays.asList(result.getCountdown(), result.getSentCount()));
    }

    /** The code the phone number was last sent. */
    private static String sms(String phone) {
        // Scans the SMS log from the newest entry backward so the latest code for the number wins;
        // each entry is the phone number, a space, then the code, and null comes back if the
        // number was never sent one.
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("SMS");
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).msg.startsWith(phone + " ")) {
                return sent.get(i).msg.substring(phone.length() + 1);
            }
        }
        return null;
    }

    @Test
    public void verificationCodesForLoginAndBind() {
        IGGAccountLogin login = new IGGAccountLogin();
        guest("dev-sms", callback);
        IGGMobilePhoneNumberVerficationCodeSender sender = login.verificationCodeSenderOfMobilePhoneNumberLogin("+8613900000001");
        assertSent(send(sender), 1);
        String code = sms("+8613900000001");
        // a resend within the server's countdown is refused; after it, the same code comes again
        assertOutcome(send(sender), "1021061005/100021", (Object) null);
        // After 61 seconds the countdown has passed, so the next send succeeds with a send count
        // of 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertSent(send(sender), 2);
        assertEquals(code, sms("+8613900000001"));
        login.loginWithMobilePhoneNumber("+8613900000001", code, listener(callback));
        IGGAccountSession phone = loggedIn(callback);
        assertEquals(IGGLoginType.PHONE_NO, phone.getLoginType());

        // binding: a number of another account is refused, a free one is sent a code and bound
        IGGAccountBind bind = new IGGAccountBind();
        guest("dev-sms-2", callback);
        // This number is now the login of the phone account, so sending it a bind code is refused
        // with this code pair.
        assertOutcome(send(bind.verificationCodeSenderOfMobilePhoneNumberBind("+8613900000001")), "1021061007/100023", (Object) null);
        assertSent(send(bind.verificationCodeSenderOfMobilePhoneNumberBind("+8613900000002")), 1);
        bind.bindWithMobilePhoneNumber("+8613900000002", sms("+8613900000002"), (e, ok, conflict, r) -> callback.done(e, ok));
        assertOutcome(callback.await(), IGGException.NO_EXCEPTION_CODE, true);

        // A two-digit number is refused with its own code pair and a null result.
        assertOutcome(send(bind.verificationCodeSenderOfMobilePhoneNumberBind("12")), "1021061011/100002", (Object) null);
    }
}
