/*
 * Entry point for battle record transfer that builds a new uploader or downloader on every call
 * from its stored game id and storage, so retry counters never carry over between uploads. The
 * no-argument constructor takes both from the IGGSDK shared instance, with the storage built on
 * its data center.
 */
package com.syvitia.sdk.battle;

import android.util.Log;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGStorage;

public class IGGBattleRecordFacade {

    private static String TAG = "IGGBattleRecordFacade";

    private String gameId;
    private IGGStorage storage;

    public IGGBattleRecordFacade(String gameId, IGGStorage storage) {
        this.gameId = gameId;
        this.storage = storage;
    }

    public IGGBattleRecordFacade() {
        this.gameId = IGGSDK.sharedInstance().getGameId();
        this.storage = new IGGStorage(IGGSDK.sharedInstance().getDataCenter());
    }

    public void upload(IGGBattleRecord recordFile, int retryTimes, IGGBattleRecordUploader.IGGBattleRecordUpladerListener listener) {
        IGGBattleRecordUploader uploader = new IGGBattleRecordUploader(gameId, storage);
        try {
            uploader.setRetryTimes(retryTimes);
            uploader.upload(recordFile, listener);
        } catch (Exception e) {
            listener.onUplaoadFailed(recordFile, 103, e.getMessage());
            Log.i(TAG, e.getMessage());
        }
    }

    public void download(String serverFileName, String localFileName, IGGBattleRecordDownloader.IGGBattleRecordDownloaderListener listener) {
        IGGBattleRecordDownloader downloader = new IGGBattleRecordDownloader(gameId, storage);
        downloader.download(serverFileName, localFileName, listener);
    }
}
