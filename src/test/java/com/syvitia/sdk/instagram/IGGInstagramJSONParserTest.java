/*
 * Checks that the parser fetches a JSON object by GET from the API base URL held in the app's
 * string resources, and returns null when the request gives no usable page.
 */
package com.syvitia.sdk.instagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syvitia.android.sweetmaker_cn.R;
import com.syvitia.sdk.SdkTestSupport;
import com.syvitia.sdk.instagram.utils.IGGInstagramJSONParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IGGInstagramJSONParserTest {

    @After
    public void tearDown() {
        SdkTestSupport.tearDown();
    }

    @Test
    public void fetchesAndParsesTheUsersPage() throws Exception {
        // SdkTestSupport.setUp returns the application, which supplies the base URL resource.
        String self = SdkTestSupport.setUp().getString(R.string.instagram_api_url) + "/v1/users/self";
        IGGInstagramJSONParser parser = new IGGInstagramJSONParser();
        JSONObject page = parser.getJSONFromUrlByGet(self + "?access_token=ig-1.token");
        assertEquals("ig-1", page.getJSONObject("data").getString("username"));
        page = parser.getJSONFromUrlByGet(self + "?access_token=Zo%C3%AB.token");
        assertEquals("Zo\u00eb", page.getJSONObject("data").getString("username"));
        // Without an access token the parser returns null instead of a page.
        assertNull(parser.getJSONFromUrlByGet(self));
    }
}
