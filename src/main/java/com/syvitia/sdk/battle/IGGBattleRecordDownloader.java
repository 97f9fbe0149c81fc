/*
 * Downloads a battle record file from the storage's pull.php endpoint and reports the outcome
 * through a listener. The request URL is built from the server file name and game id, IGGService
 * does the transfer, and the callback turns the result into either an IGGBattleRecord or a failure
 * code.
 */
package com.syvitia.sdk.battle;

import android.util.Log;

import com.syvitia.sdk.IGGStorage;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGService;

import java.io.File;

public class IGGBattleRecordDownloader {

    public static interface IGGBattleRecordDownloaderListener {
        void onDownloadFinished(IGGBattleRecord battleRecord);

        void onDownloadFailed(String serverFileName, int errCode, String errMsg);
    }

    private static String TAG = "IGGBattleRecordDownloader";

    private String downloadUrl;
    private String gameId;

    public IGGBattleRecordDownloader(String gameId, IGGStorage storage) {
        // The endpoint is resolved once, at construction, from the storage passed in.
        this.downloadUrl = storage.getAPIURL("pull.php");
        this.gameId = gameId;
    }

    public void download(final String serverFileName, String localFileName, final IGGBattleRecordDownloaderListener listener) {
        // Values are joined without URL encoding; for example "a.gz" and game id "7" give
        // downloadUrl + "?video=a.gz&g_id=7".
        String requestUrl = downloadUrl + "?video=" + serverFileName + "&g_id=" + gameId;

        Log.i(TAG, requestUrl);
        IGGService iggService = new IGGService();
        iggService.DownloadFileRequest(requestUrl, serverFileName, localFileName, new IGGService.DownloadRequestListener() {
            @Override
            public void onDownloadRequestFinished(IGGError iggError, String message, File localFile) {
                // Transport failures report code 101 with the original exception's message. A
                // completed request counts as success only when its message is exactly "success";
                // anything else, null included, reports 102 with that message.
                if (iggError.isOccurred()) {
                    listener.onDownloadFailed(serverFileName, 101, iggError.getOriginal().getMessage());

                } else if (message != null && message.equals("success")) {
                    listener.onDownloadFinished(new IGGBattleRecord(localFile));

                } else {
                    listener.onDownloadFailed(serverFileName, 102, message);

                }
            }
        });
    }
}
