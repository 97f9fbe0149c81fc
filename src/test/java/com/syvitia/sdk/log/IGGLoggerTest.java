/*
 * Tests IGGLogger sending a login log and an ad log, with each outcome delivered as an IGGError to
 * a listener that feeds the shared Callback. The logger targets the TW IDC, and setUp creates a
 * guest session with quickCreate before each test. Errors are sorted by type: a server refusal is
 * BUSINESS, an unparsable body is REMOTE wrapping a JSONException, and after
 * SdkTestSupport.tearDown the error code is 400.
 */
package com.syvitia.sdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.SdkTestSupport;
import com.syvitia.sdk.SdkTestSupport.Callback;
import com.syvitia.sdk.account.IGGAccountSession;
import com.syvitia.sdk.error.IGGError;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IGGLoggerTest {
    private final Callback callback = new Callback();
    private final IGGLogger logger = new IGGLogger(IGGSDKConstant.IGGIDC.TW);

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.setUp();
        IGGAccountSession.quickCreate(IGGSDKConstant.IGGLoginType.GUEST, "100000001", "key", false, "", "", "");
    }

    @After
    public void tearDown() {
        SdkTestSupport.tearDown();
    }

    /**
     * Sends an ad log for the given channel and blocks until the listener hands back its IGGError.
     */
    private IGGError adLog(String channel) {
        logger.adLog(channel, "ad-1", error -> callback.done(error));
        return (IGGError) callback.await()[0];
    }

    @Test
    public void sendsLoginLogAndAdxLog() {
        logger.loginLog("campaign=1", "google", error -> callback.done(error));
        assertTrue(((IGGError) callback.await()[0]).isNone());
        assertTrue(adLog("admob").isNone());
    }

    @Test
    public void refusalsAndTransportErrorsReachTheListener() throws Exception {
        // An empty channel is refused by the server, and the refusal text is kept in the original
        // exception's message.
        IGGError refused = adLog("");
        assertEquals(IGGError.Type.BUSINESS, refused.getType());
        assertEquals("channel is required", refused.getOriginal().getMessage());

        // An HTML body cannot be parsed as JSON, so the error is REMOTE and wraps the
        // JSONException.
        SdkTestSupport.serveRaw("<html></html>");
        IGGError malformed = adLog("admob");
        assertEquals(IGGError.Type.REMOTE, malformed.getType());
        assertTrue(malformed.getOriginal() instanceof JSONException);

        SdkTestSupport.tearDown();
        assertEquals(400, adLog("admob").getErrorCode());
    }
}
