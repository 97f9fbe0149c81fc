/*
 * Drives the game's billing handlers end to end under Robolectric. Each test launches
 * Match3Activity through EngineDriver and sets up the account payment with a fresh RSA licence
 * key. It then posts engine requests (product list 10049, Google Play purchase 10023, pay 10056)
 * and reads the parsed replies (10050, 10024, 10057) that the Java side sends back through
 * NativeBridge. The backend's payment area holds the key the gateway checks purchases with, and
 * IabHelper decides how the purchase screen answers. HandlerBilling is a singleton, so its cached
 * payment is cleared before each launch.
 */
package com.syvitia.match3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import com.android.trivialdrives.util.IabHelper;
import com.google.android.gms.common.GoogleApiAvailability;
import com.syvitia.engine.platform.NativeBridge;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocBillingRequest;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocBillingResponse;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocBillingResponse.RESULT_BILLING;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocGetProductListReq;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocGetProductionListAns;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgWeChatPayAns;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgWeChatPayAns.RESULT_PAY;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgWeChatPayReq;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgWeChatPayReq.PAY_PLATFORM;
import com.syvitia.match3.msgs_pb.MsgJNI.ProductInfo;
import com.syvitia.sdk.SdkTestSupport;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stub.backend.Backend;
import stub.backend.PaymentEndpoints;

/**
 * The game's billing requests, as the engine sends them once the account is set up (10006).
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String GAME_ID = SdkTestSupport.GAME_ID;
    private static final String IGG_ID = "100000007";

    private Application app;
    private PaymentEndpoints payments;
    private ActivityController<Match3Activity> game;
    /** The game's Google Play licence key; Play signs purchases with its private half. */
    private KeyPair playKey;

    @Before
    public void setUp() throws Exception {
        app = SdkTestSupport.setUp();
        payments = Backend.start(app).area(PaymentEndpoints.class);
        // A new pair per test, so a purchase signed in an earlier test cannot verify.
        playKey = newKey();
        // The backend gets the key before the game starts, so the first gateway check already uses
        // it.
        payments.setLicenceKey(GAME_ID, publicKey(playKey));
        // a fresh start: no payment kept from an earlier test
        HandlerBilling.getInstance().m_IggPaymentCache = null;
        // Launch must come before initAccount, because EngineDriver.idle queues on the view that
        // launch sets up.
        game = EngineDriver.launch();
        initAccount();
    }

    @After
    public void tearDown() {
        // Play availability is restored first, since billingIsRefusedWhenPlayCannotSell turns it
        // off and a failed assertion there would otherwise leave it off for later tests.
        GoogleApiAvailability.setInstalled(true);
        game.destroy();
        SdkTestSupport.tearDown();
    }

    /** What HandlerMisc does on 10006. */
    private void initAccount() {
        // Passes the same Base64 public key the backend holds, so purchases signed with playKey
        // pass both the game's check and the gateway's; idle then runs the resulting main-thread
        // and GL-thread work.
        HandlerBilling.getInstance().updateIggPayment(GAME_ID, IGG_ID, publicKey(playKey));
        EngineDriver.idle();
    }

    private static KeyPair newKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // 1024 bits keeps key generation quick; the tests only need signatures to match or not.
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    private static String publicKey(KeyPair key) {
        // NO_WRAP gives the key as one string with no line breaks.
        return Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    private static MsgLocGetProductListReq productList(String... ids) {
        return MsgLocGetProductListReq.newBuilder().addAllProductIds(Arrays.asList(ids)).build();
    }

    private static List<String> products(MsgLocGetProductionListAns answer) {
        List<String> found = new ArrayList<String>();
        for (ProductInfo p : answer.getProductListList()) {
            // Flattened to "id price sign" strings, such as "10001 6.00 ¥", so a whole answer
            // compares in one assertion.
            found.add(p.getProductId() + " " + p.getPrice() + " " + p.getSign());
        }
        return found;
    }

    private static void buy(String itemId) {
        EngineDriver.post(10023, MsgLocBillingRequest.newBuilder().setStrItemId(itemId).build());
    }

    /** Plays the Play Store's purchase screen the game opened and hands its answer to the game. */
    private void answerPurchaseScreen() {
        ShadowActivity shadow = shadowOf(game.get());
        // Takes and removes the next activity started for result; null means the game never opened
        // a purchase screen.
        ShadowActivity.IntentForResult opened = shadow.getNextStartedActivityForResult();
        assertNotNull("no purchase screen opened", opened);
        // Builds the purchase screen from the game's own intent so it sets the result IabHelper
        // was told to give, then returns that code and intent to the game as an activity result
        // would.
        Activity screen = Robolectric.buildActivity(IabHelper.PurchaseActivity.class, opened.intent).create().get();
        shadow.receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Lets the game handle the result, including the gateway check, before any reply is read.
        EngineDriver.idle();
    }

    private static MsgLocBillingResponse billingReply() throws InterruptedException {
        MsgLocBillingResponse reply = EngineDriver.awaitReply(10024, MsgLocBillingResponse.parser());
        // Clearing after each read matters because awaitReply returns the first match; without it
        // the next call would get this old reply again.
        NativeBridge.reset();
        return reply;
    }

    private static void assertBilling(RESULT_BILLING result, String text, String itemId, MsgLocBillingResponse reply) {
        assertEquals(result, reply.getResult());
        // Prefix match, because strResult holds a code followed by more text; the full text is the
        // failure message.
        assertTrue(reply.getStrResult(), reply.getStrResult().startsWith(text));
        assertEquals(itemId, reply.getStrPcId());
    }

    @Test
    public void productListComesFromTheItemList() throws Exception {
        // 99999 is missing from the answer while 10003 and 10001 keep the order they were asked
        // in, so unknown ids are dropped.
        EngineDriver.post(10049, productList("10003", "99999", "10001"));
        assertEquals(Arrays.asList("10003 68.00 \u00a5", "10001 6.00 \u00a5"),
                products(EngineDriver.awaitReply(10050, MsgLocGetProductionListAns.parser())));

        // answered from the loaded list, without the server
        Backend.stop();
        // With the backend stopped this still gets an answer, so it comes from the list loaded by
        // the first request.
        EngineDriver.post(10049, productList("10002"));
        // NativeBridge was not reset, so index 0 is still the first answer and index 1 is this
        // one.
        assertEquals(Arrays.asList("10002 30.00 \u00a5"), products(EngineDriver.replies(10050, MsgLocGetProductionListAns.parser()).get(1)));

        // a new start with the server out of reach: the list kept from the last load
        game.destroy();
        // Relaunching resets NativeBridge, and with the backend still stopped, 10004's price can
        // only come from the list kept from the earlier load.
        game = EngineDriver.launch();
        EngineDriver.post(10049, productList("10004"));
        assertEquals(Arrays.asList("10004 128.00 \u00a5"), products(EngineDriver.awaitReply(10050, MsgLocGetProductionListAns.parser())));
    }

    @Test
    public void googlePlayPurchaseIsCheckedByTheGatewayAndConsumed() throws Exception {
        buy("10001");
        answerPurchaseScreen();
        // No letNextPurchaseThrough was called, so the screen answers as cancelled, reported with
        // IAB_CANCELED.
        assertBilling(RESULT_BILLING.RESULT_CANCELED, "IAB_CANCELED", "10001", billingReply());

        // signed with another key than the game's
        IabHelper.letNextPurchaseThrough(newKey().getPrivate());
        buy("10001");
        answerPurchaseScreen();
        // The signature does not verify against the game's key, so the purchase fails at the
        // IAB_PURCHASE stage with code 2.
        assertBilling(RESULT_BILLING.RESULT_FAILED, "2 IAB_PURCHASE", "10001", billingReply());

        IabHelper.letNextPurchaseThrough(playKey.getPrivate());
        buy("10001");
        answerPurchaseScreen();
        // Signed with the licence key both sides hold, so it verifies, passes the gateway and
        // reports 0.
        assertBilling(RESULT_BILLING.RESULT_SUCCESS, "0", "10001", billingReply());

        // consumed: the next purchase of the item goes to the Play Store again, and ends unpaid
        buy("10001");
        answerPurchaseScreen();
        // The screen opened again and ended cancelled, which shows the earlier purchase no longer
        // blocks the item.
        assertBilling(RESULT_BILLING.RESULT_CANCELED, "IAB_CANCELED", "10001", billingReply());
    }

    @Test
    public void refusedPurchaseIsDeliveredWhenFoundAgain() throws Exception {
        // The game still verifies with playKey, but the gateway now holds another key, so the
        // purchase passes Play's check and is refused at IGG_GATEWAY.
        payments.setLicenceKey(GAME_ID, publicKey(newKey()));
        IabHelper.letNextPurchaseThrough(playKey.getPrivate());
        buy("10002");
        answerPurchaseScreen();
        assertBilling(RESULT_BILLING.RESULT_FAILED, "2 IGG_GATEWAY", "10002", billingReply());

        payments.setLicenceKey(GAME_ID, publicKey(playKey));
        // After the key matches again, this broadcast makes the game find the refused purchase
        // once more and deliver it as a success for 10002.
        app.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        assertBilling(RESULT_BILLING.RESULT_SUCCESS, "0", "10002", billingReply());
    }

    @Test
    public void billingIsRefusedWhenPlayCannotSell() throws Exception {
        // a second purchase while the first one's screen is open cannot start; later ones are refused
        buy("10001");
        buy("10001");
        // replies does not wait; the empty list means neither of the first two buys answered,
        // since post already idled.
        assertTrue(EngineDriver.replies(10024, MsgLocBillingResponse.parser()).isEmpty());
        buy("10001");
        assertBilling(RESULT_BILLING.RESULT_STARTING_FAILED, "1(Starting failed)", "10001", billingReply());

        // the payment set up again on a device without Play services
        GoogleApiAvailability.setInstalled(false);
        // reload followed by initAccount redoes the payment setup while Play is reported missing,
        // so the next buy is refused as unsupported.
        HandlerBilling.getInstance().reload();
        initAccount();
        buy("10001");
        assertBilling(RESULT_BILLING.RESULT_UNSUPPORT, "1(GooglePlay is not available)", "10001", billingReply());
        GoogleApiAvailability.setInstalled(true);
        buy("10001");
        // Play is reported again but the setup is not redone, and the purchase ends as
        // RESULT_PREPARE_FAILED.
        assertBilling(RESULT_BILLING.RESULT_PREPARE_FAILED, "1(Prepare failed)", "10001", billingReply());
    }

    private static void pay(String itemId, PAY_PLATFORM platform, boolean isMinor, int limit) {
        // isMinor with a limit marks a minor's monthly cap; the adult calls pass false and 0.
        EngineDriver.post(10056, MsgWeChatPayReq.newBuilder().setStrPcId(itemId).setPayPlatform(platform)
                .setIsMinor(isMinor).setAmountOfLimit(limit).build());
    }

    /** Waits until the game opens the pay page, then comes back to the game from it. */
    private void payPageAndBack() {
        ShadowActivity shadow = shadowOf(game.get());
        // Polls, because the pay page may open after the post has returned.
        SdkTestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
        // Pausing then resuming plays leaving for the pay page and coming back; the results the
        // test expects follow this return.
        game.pause().resume();
    }

    private static List<RESULT_PAY> payReplies(int count) throws InterruptedException {
        // Waits for at least count answers, then reads them all, so an extra answer makes the list
        // longer and fails the comparison.
        SdkTestSupport.waitFor(() -> EngineDriver.replies(10057, MsgWeChatPayAns.parser()).size() >= count);
        List<RESULT_PAY> results = new ArrayList<RESULT_PAY>();
        for (MsgWeChatPayAns reply : EngineDriver.replies(10057, MsgWeChatPayAns.parser())) {
            results.add(reply.getResult());
        }
        // Reset so the next call counts answers from zero.
        NativeBridge.reset();
        return results;
    }

    @Test
    public void alipayAndWeChatPayWithTheMinorsLimit() throws Exception {
        pay("99999", PAY_PLATFORM.WECHAT, false, 0);
        // 99999 is not a known item, so one failed answer comes back.
        assertEquals(Arrays.asList(RESULT_PAY.RESULT_PAY_FAILED), payReplies(1));

        // Loads the list that gives 10001 its 6.00 price; the answer is then cleared so it is not
        // counted later.
        EngineDriver.post(10049, productList("10001"));
        EngineDriver.awaitReply(10050, MsgLocGetProductionListAns.parser());
        NativeBridge.reset();

        // a minor may spend 10 this month: one 6.00 item is paid, a second one is refused
        payments.payNextOrder();
        pay("10001", PAY_PLATFORM.ALIPAY, true, 10);
        payPageAndBack();
        assertEquals(Arrays.asList(RESULT_PAY.RESULT_PAY_SUCCESS), payReplies(1));
        pay("10001", PAY_PLATFORM.ALIPAY, true, 10);
        // 6.00 already paid plus 6.00 more is 12.00, above the limit of 10, so this one is
        // refused.
        assertEquals(Arrays.asList(RESULT_PAY.RESULT_PAY_FAILED), payReplies(1));
        // The refused payment opens no pay page.
        assertNull(shadowOf(game.get()).getNextStartedActivity());

        // WeChat: still open when the game comes back, then unpaid
        pay("10001", PAY_PLATFORM.WECHAT, false, 0);
        payPageAndBack();
        // WeChat answers twice: waiting when the game comes back, then cancelled when it ends
        // unpaid.
        assertEquals(Arrays.asList(RESULT_PAY.RESULT_PAY_WAITING, RESULT_PAY.RESULT_PAY_CANCELED), payReplies(2));
    }
}
