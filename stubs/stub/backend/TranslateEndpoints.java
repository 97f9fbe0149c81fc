// Stand-in for the SDK maker's translation server. It translates nothing: it gives each text back
// unchanged, with the source language it tells from the text's script. An empty text is refused.
package stub.backend;

import com.syvitia.android.sweetmaker_cn.R;

import java.lang.Character.UnicodeScript;

import org.json.JSONArray;
import org.json.JSONException;

final class TranslateEndpoints implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.serve(R.string.igg_translate_url, "", this::translate);
    }

    private Object translate(Backend.Request request) throws JSONException {
        String text = request.param("text");
        if (text.trim().isEmpty()) {
            return Backend.cgiError(110001, "text is empty");
        }
        JSONArray translations = new JSONArray().put(Backend.json("text", text, "source_language", languageOf(text)));
        return Backend.cgi(Backend.json("translations", translations));
    }

    /** Kana makes Japanese; otherwise the first letter's script decides, English for Latin. */
    private static String languageOf(String text) {
        String language = "en";
        for (int i = text.length() - 1; i >= 0; i--) {
            UnicodeScript script = UnicodeScript.of(text.charAt(i));
            if (script == UnicodeScript.HIRAGANA || script == UnicodeScript.KATAKANA) {
                return "ja";
            } else if (script == UnicodeScript.HAN) {
                language = "zh";
            } else if (script == UnicodeScript.HANGUL) {
                language = "ko";
            } else if (script == UnicodeScript.CYRILLIC) {
                language = "ru";
            } else if (script == UnicodeScript.ARABIC) {
                language = "ar";
            } else if (script == UnicodeScript.THAI) {
                language = "th";
            } else if (script == UnicodeScript.LATIN) {
                language = "en";
            }
        }
        return language;
    }
}
