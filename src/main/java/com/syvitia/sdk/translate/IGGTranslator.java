/*
 * Sends one source text to the translation CGI through IGGService, with the game id, environment
 * and target language fixed at construction, and turns the reply's row into an IGGTranslationSet.
 * The listener is called from IGGService's main-thread callback. Any transport, server or parsing
 * error goes to onFailed with just that source; otherwise onTranslated gets every parsed item,
 * tagged NORMAL.
 */
package com.syvitia.sdk.translate;

import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Translates texts into one target language through the translation server.
 */
public class IGGTranslator {
    private String gameId;
    private String env;
    private String targetLanguage;

    /**
     * Every data centre uses the one translation server of the settings. env names the server's
     * environment and may be null.
     */
    public IGGTranslator(IGGSDKConstant.IGGIDC idc, String gameId, String env, String targetLanguage) {
        this.gameId = gameId;
        this.env = env;
        this.targetLanguage = targetLanguage;
    }

    /**
     * The reply's row holds "translations": [{"text", "source_language"}], one per source.
     */
    public void translateText(final IGGTranslationSource source, final IGGTranslatorListener listener) {
        // A null env is still put in; IGGService sends a null value as an empty string.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("game_id", gameId);
        params.put("env", env);
        params.put("target", targetLanguage);
        params.put("text", source.getText());

        // CGIRequest hands over only result."0" of a reply whose errCode is 0, so row is that
        // object.
        new IGGService().CGIRequest(IGGURLHelper.getTranslateAPI(""), params, new IGGService.CGIRequestListener() {
            @Override
            public void onCGIRequestFinished(IGGError error, JSONObject row, String raw) {
                List<IGGTranslation> translations = new ArrayList<IGGTranslation>();
                if (error.isNone()) {
                    try {
                        JSONArray items = row.getJSONArray("translations");
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            translations.add(new IGGTranslation(item.getString("text"), item.getString("source_language")));
                        }
                    } catch (JSONException e) {
                        // A missing array or field is reported with IGGService's own 501 code, and
                        // items parsed before it are dropped.
                        error = IGGError.remoteError(e, 501, "malformed reply");
                    }
                }
                if (error.isOccurred()) {
                    listener.onFailed(Collections.singletonList(source), error);
                } else {
                    // An empty translations array still succeeds, with an empty set.
                    listener.onTranslated(new IGGTranslationSet(IGGSDKConstant.IGGTranslationType.NORMAL, translations));
                }
            }
        });
    }
}
