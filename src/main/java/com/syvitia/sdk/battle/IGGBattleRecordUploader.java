/*
 * Validates a local battle record file and posts it as a file upload to the storage's push.php
 * endpoint, retrying some failures up to a configured limit. upload checks game id, file presence,
 * name length, the .gz suffix and size, throwing on the first check that fails, before any
 * request. postRecord sends the file, and its callback either reports success, reports failure, or
 * calls postRecord again. The attempt counter is an instance field that those repeated attempts
 * share.
 */
package com.syvitia.sdk.battle;

import android.util.Log;

import com.syvitia.sdk.IGGStorage;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGService;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IGGBattleRecordUploader {

    private static final String TAG = "IGGBattleRecordUplader";

    private String httpUrl;
    private String gameId;

    /**
     * Extra attempts allowed after the first; the default 0 means a single attempt.
     */
    private int retryLimit = 0;

    /**
     * Attempts made so far beyond the first; reset to 0 whenever a failure is reported.
     */
    private int retryCount = 0;

    public IGGBattleRecordUploader(String gameId, IGGStorage storage) {
        this.httpUrl = storage.getAPIURL("push.php");
        this.gameId = gameId;
    }

    public void upload(final IGGBattleRecord recordFile, final IGGBattleRecordUpladerListener listener) throws Exception {
        if (gameId == null || gameId.equals("")) {
            Log.e(TAG, "gameId is not null");
            throw new Exception("gameId is not null");
        }

        if (recordFile == null) {
            Log.e(TAG, "recordFile is not null");
            throw new Exception("recordFile is not null");
        }

        if (!recordFile.getLocalFile().exists()) {
            Log.e(TAG, "recordFile is not exists");
            throw new Exception("recordFile is not exists");
        }

        // Base names of up to 27 characters pass.
        if (recordFile.getBaseName().length() > 27) {
            Log.e(TAG, "recordFile name length is greater than 30");
            throw new Exception("recordFile name length is greater than 30");
        }

        // The suffix runs from the last dot, so "match.tar.gz" yields ".gz" and "match.gz.bak"
        // yields ".bak".
        String suffix = recordFile.getBaseName().substring(recordFile.getBaseName().lastIndexOf("."), recordFile.getBaseName().length());
        Log.e(TAG, "Filename suffix required" + suffix);
        if (!suffix.equals(".gz")) {
            Log.e(TAG, "Filename suffix required .gz");
            throw new Exception("Filename suffix required .gz");
        }

        // The limit is 1048576 bytes; a file of exactly that size passes.
        if (recordFile.getLocalFile().length() > 1024 * 1024) {
            Log.e(TAG, "recordFile File size is greater than 1M");
            throw new Exception("recordFile File size is greater than 1M");
        }

        postRecord(recordFile, listener);
    }

    private void postRecord(final IGGBattleRecord recordFile, final IGGBattleRecordUpladerListener listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("g_id", gameId);

        IGGService iggService = new IGGService();
        // The file is sent under form field "video", named by uniqueName (the base name prefixed
        // with br_), together with the g_id parameter.
        iggService.postFileRequest(this.httpUrl, recordFile.getLocalFile().getPath(), recordFile.uniqueName(), "video", params, new IGGService.GeneralRequestListener() {
            @Override
            public void onGeneralRequestFinished(IGGError iggError, Integer code, String message) {
                // Transport errors are retried; with retryLimit 2, a failing upload makes 3
                // attempts before it reports 101.
                if (iggError.isOccurred()) {
                    if (retryCount < retryLimit) {
                        Log.i(TAG, "try times:" + retryCount + " network error");
                        retryCount++;
                        postRecord(recordFile, listener);
                    } else {
                        Log.i(TAG, "try times:" + retryCount + " network error");
                        retryCount = 0;
                        listener.onUplaoadFailed(recordFile, 101, iggError.getOriginal().getMessage());
                    }
                } else {
                    Log.e(TAG, "responseString =>" + message);
                    if (message != null && !message.equals("")) {
                        try {
                            JSONObject result = new JSONObject(message);
                            // Success requires errcode to be the string "0", and the reported
                            // count retryCount + 1 is the number of attempts made. A non-zero
                            // errcode is reported as 102 at once, without retrying.
                            if (result.getString("errcode").equals("0")) {
                                Log.i(TAG, "try times:" + retryCount + " startupload success");
                                listener.onUploadFinished(recordFile, retryCount + 1);
                            } else {
                                Log.i(TAG, "try times:" + retryCount + " server error");
                                retryCount = 0;
                                listener.onUplaoadFailed(recordFile, 102, message);
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not JSON or lacks errcode; handled like a
                            // transport error and retried while the limit allows.
                            if (retryCount < retryLimit) {
                                Log.i(TAG, "try times:" + retryCount + " server error");
                                retryCount++;
                                postRecord(recordFile, listener);
                            } else {
                                Log.i(TAG, "try times:" + retryCount + " server error");
                                retryCount = 0;
                                listener.onUplaoadFailed(recordFile, 102, message);
                            }
                        }
                    } else if (retryCount < retryLimit) {
                        // An empty or null body is also retried before being reported as 102.
                        Log.i(TAG, "try times:" + retryCount + " server error");
                        retryCount++;
                        postRecord(recordFile, listener);
                    } else {
                        Log.i(TAG, "try times:" + retryCount + " server error");
                        retryCount = 0;
                        listener.onUplaoadFailed(recordFile, 102, message);
                    }
                }
            }
        });
    }

    /**
     * retryLimit is read each time an attempt fails rather than copied when upload starts.
     */
    public void setRetryTimes(int retryTimes) {
        this.retryLimit = retryTimes;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public String getGameId() {
        return gameId;
    }

    public static interface IGGBattleRecordUpladerListener {
        void onUploadFinished(IGGBattleRecord recordFile, int retryTimes);

        void onUplaoadFailed(IGGBattleRecord recordFile, int errCode, String errMsg);
    }
}
