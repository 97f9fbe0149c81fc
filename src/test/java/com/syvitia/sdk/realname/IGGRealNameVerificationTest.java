/*
 * Tests real-name verification for an account that logs in during setUp. It covers the state
 * request, the panel that submits a name and an ID number, and the errors for refused input and a
 * wrong access key. Each verification's compat proxy reads the session and accessKey fields, so
 * assigning accessKey changes what the next request sends. The closed counter counts panel close
 * callbacks, which lets send wait for either a close or a message.
 */
package com.syvitia.sdk.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.sweetmaker_cn.R;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocGetRealnameStateAns;
import com.syvitia.sdk.SdkTestSupport;
import com.syvitia.sdk.SdkTestSupport.Callback;
import com.syvitia.sdk.account.IGGAccountLogin;
import com.syvitia.sdk.account.IGGAccountSession;
import com.syvitia.sdk.account.IGGLoginListener;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.realname.bean.IGGRealNameVerificationResult;
import com.syvitia.sdk.realname.bean.IGGRealNameVerificationState;
import com.syvitia.sdk.realname.compat.IGGRealNameVerificationCompatProxy;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IGGRealNameVerificationTest {
    private final Callback callback = new Callback();
    private IGGAccountSession session;
    private String accessKey;
    /**
     * Raised by the close callback of every panel; tests compare it to know how many panels have
     * closed.
     */
    private int closed;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.setUp();
        new IGGAccountLogin().login(new IGGLoginListener() {
            @Override
            public void onLoginFinished(IGGException e, IGGAccountSession session) {
                callback.done(session);
            }

            @Override
            public void onLocalSessionExpired(boolean expired, IGGAccountSession session) {
            }
        }, null);
        // Blocks until onLoginFinished hands over the session, which every verification in the
        // test uses.
        session = (IGGAccountSession) callback.await()[0];
        accessKey = session.getAccesskey();
    }

    @After
    public void tearDown() {
        SdkTestSupport.tearDown();
    }

    /** A verification of the logged-in account, as the game's user info hands it in. */
    private IGGRealNameVerification verification() {
        IGGRealNameVerification verification = new IGGRealNameVerification();
        // The getters read session and accessKey when they are called, not when the proxy is
        // built, so a later assignment takes effect.
        verification.setRealNameVerificationCompatProxy(new IGGRealNameVerificationCompatProxy() {
            public String getGameId() {
                return SdkTestSupport.GAME_ID;
            }

            public String getIGGId() {
                return session.getIGGId();
            }

            public String getAccessKey() {
                return accessKey;
            }
        });
        return verification;
    }

    /**
     * await returns the listener's values in order: answer[0] is the result and answer[1] the
     * error.
     */
    private Object[] state() {
        verification().requestState((result, error) -> callback.done(result, error));
        return callback.await();
    }

    private void assertState(IGGRealNameVerificationState state, boolean minor) {
        Object[] answer = state();
        assertTrue(((IGGError) answer[1]).isNone());
        IGGRealNameVerificationResult result = (IGGRealNameVerificationResult) answer[0];
        assertEquals(state, result.getState());
        assertEquals(minor, result.isMinor());
    }

    /** Opens the panel, sends the form and returns the panel once the server answered. */
    private Dialog send(String name, String idNumber) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        verification().showPanel(activity, () -> closed++);
        Dialog panel = ShadowDialog.getLatestDialog();
        ((EditText) panel.findViewById(R.id.igg_realname_name)).setText(name);
        ((EditText) panel.findViewById(R.id.igg_realname_id_number)).setText(idNumber);
        TextView message = (TextView) panel.findViewById(R.id.igg_realname_message);
        // Taken before the click so the wait below sees only a close caused by this submit.
        int closedBefore = closed;
        panel.findViewById(R.id.igg_realname_submit).performClick();
        // The submit is answered asynchronously: the panel either closes, which raises closed, or
        // shows a message, and either one ends the wait.
        SdkTestSupport.waitFor(() -> closed > closedBefore || message.length() > 0);
        return panel;
    }

    @Test
    public void panelSendsNameAndIdNumberThenStateIsAdult() {
        assertState(IGGRealNameVerificationState.NOT_VERIFIED, true);

        // a refused ID number keeps the panel open with the server's reason
        Dialog panel = send("Zhang San", "11010119901307001X");
        assertTrue(panel.isShowing());
        assertEquals("invalid name or ID number", ((TextView) panel.findViewById(R.id.igg_realname_message)).getText().toString());
        assertEquals(0, closed);
        panel.dismiss();
        // Dismissing the refused panel counts as a close too, so closed reaches 1 before the next
        // send.
        SdkTestSupport.waitFor(() -> closed == 1);

        panel = send("Zhang San", "11010119900307001X");
        assertFalse(panel.isShowing());
        // Two closes: the dismissed panel and this one, which closed itself after the server
        // accepted the form.
        assertEquals(2, closed);
        assertState(IGGRealNameVerificationState.VERIFIED_ADULT, false);
    }

    @Test
    public void minorStateAndErrors() {
        // BASIC_ISO_DATE gives eight digits, year then month then day; with the six-digit prefix
        // and four-digit suffix the ID number has 18 characters.
        String birth = LocalDate.now().minusYears(10).format(DateTimeFormatter.BASIC_ISO_DATE);
        assertFalse(send("Li Si", "110101" + birth + "0022").isShowing());
        assertState(IGGRealNameVerificationState.VERIFIED_MINOR, true);

        // Any key other than the session's makes the next state request fail, returning no result
        // and the business error asserted below.
        accessKey = "not-the-accounts-key";
        Object[] answer = state();
        assertNull(answer[0]);
        assertEquals(IGGError.Type.BUSINESS, ((IGGError) answer[1]).getType());
        assertEquals(120001, ((IGGError) answer[1]).getErrorCode());
    }

    /** The game sends the ordinal as MsgLocGetRealnameStateAns.STATE. */
    @Test
    public void stateOrderIsTheWireOrder() {
        // Each constant's ordinal must map to the wire value named STATE_ plus its name, so
        // reordering or inserting constants fails here.
        for (IGGRealNameVerificationState state : IGGRealNameVerificationState.values()) {
            assertEquals("STATE_" + state.name(), MsgLocGetRealnameStateAns.STATE.valueOf(state.ordinal()).name());
        }
    }
}
