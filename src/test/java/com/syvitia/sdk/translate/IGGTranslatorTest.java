/*
 * Tests IGGTranslator for the TW data centre with the test game id and target language en. It
 * covers a successful translation and two kinds of failure. translate blocks on a Callback and
 * returns either one element, the translation set, or the failed sources followed by the error.
 * Callers pick the index according to the outcome they expect.
 */
package com.syvitia.sdk.translate;

import static org.junit.Assert.assertEquals;

import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.SdkTestSupport;
import com.syvitia.sdk.SdkTestSupport.Callback;
import com.syvitia.sdk.error.IGGError;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class IGGTranslatorTest {

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.setUp();
    }

    @After
    public void tearDown() {
        SdkTestSupport.tearDown();
    }

    /** As HandlerMisc asks: data centre TW, no environment; a set, or the failed sources and error. */
    private Object[] translate(String text) {
        // A new Callback for each call, because one test may translate more than once.
        final Callback callback = new Callback();
        new IGGTranslator(IGGSDKConstant.IGGIDC.TW, SdkTestSupport.GAME_ID, null, "en").translateText(new IGGTranslationSource(text),
                new IGGTranslatorListener() {
                    @Override
                    public void onTranslated(IGGTranslationSet translationSet) {
                        callback.done(translationSet);
                    }

                    @Override
                    public void onFailed(List<IGGTranslationSource> failedSources, IGGError error) {
                        callback.done(failedSources, error);
                    }
                });
        return callback.await();
    }

    @Test
    public void translationComesBackWithItsSourceLanguage() {
        // Index 0 holds the set because onTranslated passes a single value.
        IGGTranslationSet set = (IGGTranslationSet) translate("你好")[0];
        assertEquals(IGGSDKConstant.IGGTranslationType.NORMAL, set.getType());
        assertEquals("你好", set.getByIndex(0).getText());
        assertEquals("zh", set.getByIndex(0).getSourceLanguage());
    }

    @Test
    public void failuresComeBackWithTheSourceAndError() {
        // Empty text is refused with code 110001 and a description, and the empty source still
        // comes back in the failed list.
        Object[] refused = translate("");
        assertEquals("", ((List<IGGTranslationSource>) refused[0]).get(0).getText());
        IGGError error = (IGGError) refused[1];
        assertEquals(110001, error.getErrorCode());
        assertEquals("text is empty", error.addtionalDescription);

        // Once the backend is stopped, the request itself fails, which is reported as a REMOTE
        // error with code 400.
        Backend.stop();
        error = (IGGError) translate("hello")[1];
        assertEquals(IGGError.Type.REMOTE, error.getType());
        assertEquals(400, error.getErrorCode());
    }
}
