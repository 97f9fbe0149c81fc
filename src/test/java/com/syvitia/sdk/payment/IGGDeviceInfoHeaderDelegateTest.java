/*
 * Checks that a service given an IGGDeviceInfoHeaderDelegate sends an X-IGG-DEVICE header with its
 * POST request. The server replies with an empty JSON object, and the header is read from
 * SdkTestSupport.rawHeaders after the callback fires.
 */
package com.syvitia.sdk.payment;

import static org.junit.Assert.assertTrue;

import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.SdkTestSupport;
import com.syvitia.sdk.SdkTestSupport.Callback;
import com.syvitia.sdk.service.IGGService;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IGGDeviceInfoHeaderDelegateTest {

    @After
    public void tearDown() {
        SdkTestSupport.tearDown();
    }

    /** The delegate reads the advertising id, which refuses the main thread. */
    @Test
    public void deviceHeaderGoesWithTheRequest() throws Exception {
        IGGService service = new IGGService();
        service.setHeaderDelegate(new IGGDeviceInfoHeaderDelegate(SdkTestSupport.setUp()));
        SdkTestSupport.serveRaw("{}");
        Callback callback = new Callback();
        service.postRequest(IGGURLHelper.getPaymentAPI("/"), new HashMap<String, String>(), (error, status, body) -> callback.done(error));
        // Waiting for the callback puts the request's headers in rawHeaders before they are read.
        callback.await();
        String header = SdkTestSupport.rawHeaders.getFirst("X-IGG-DEVICE");
        // Requires three imei, wifi_mac or adid pairs after OS=Android, and allows empty values.
        assertTrue(header, header.matches("OS=Android(&(imei|wifi_mac|adid)=[^&]*){3}"));
        // The adid must be 36 lowercase hex digits or dashes, the length of a UUID string.
        assertTrue(header, header.matches(".*&adid=[0-9a-f-]{36}(&.*)?"));
    }
}
