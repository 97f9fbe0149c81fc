/*
 * Reports an installation and a sign-up through a reporter bound to the TW data centre, then
 * checks how failures come back as an IGGException. The helpers install and assertFails turn the
 * asynchronous listener into a blocking call through Callback.await, so each step runs in order.
 * The test changes the compat proxy and the raw reply between calls, so each assertion depends on
 * the setup before it.
 */
package com.syvitia.sdk.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.SdkTestSupport;
import com.syvitia.sdk.SdkTestSupport.Callback;
import com.syvitia.sdk.error.IGGException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IGGAdwordsEventReporterTest {
    private final Callback callback = new Callback();
    private final IGGAdwordsEventReporter reporter = new IGGAdwordsEventReporter(IGGSDKConstant.IGGIDC.TW);

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.setUp();
    }

    @After
    public void tearDown() {
        SdkTestSupport.tearDown();
    }

    /**
     * Blocks until the listener fires and returns its only argument, whose isNone marks success.
     */
    private IGGException install() {
        reporter.reportInstallation(e -> callback.done(e));
        return (IGGException) callback.await()[0];
    }

    private void assertFails(String code, String underlying) {
        IGGException e = install();
        assertEquals(code, e.getCode());
        assertEquals(underlying, e.getUnderlyingException().getCode());
    }

    @Test
    public void reportsInstallAndSignUp() throws Exception {
        assertTrue(install().isNone());
        reporter.reportSigningUp("100000001", e -> callback.done(e));
        assertTrue(((IGGException) callback.await()[0]).isNone());
    }

    @Test
    public void errorsAreMapped() throws Exception {
        // An empty id and one with a letter must both throw before any request is sent; the
        // listener fails the test if it is ever called.
        for (String iggId : new String[] {"", "12a"}) {
            try {
                reporter.reportSigningUp(iggId, e -> fail("sent " + iggId));
                fail("accepted " + iggId);
            } catch (Exception expected) {
            }
        }
        // without a game id the server refuses with its error_no
        reporter.changeAdwordsEventReporterCompatProxy(() -> "");
        assertFails("2091011000", "2");
        // Puts the default proxy back so that later requests carry a game id again and only the
        // served reply decides the error.
        reporter.changeAdwordsEventReporterCompatProxy(new IGGAdwordsEventReporterCompatDefaultProxy());

        SdkTestSupport.serveRaw("");
        assertFails("2091011002", "500");
        SdkTestSupport.serveRaw("not json");
        assertEquals("2091011003", install().getCode());
        // tearDown runs mid-test here, so the last request is made without what setUp provided,
        // and the codes asserted below are what it yields.
        SdkTestSupport.tearDown();
        assertFails("2091011001", "400");
    }
}
