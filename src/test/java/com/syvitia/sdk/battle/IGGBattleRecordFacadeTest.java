/*
 * Tests uploading battle record files, downloading them by server name, local checks done before
 * sending, and retries. Helper record writes a file of the given size into the app's cache
 * directory, and upload and download turn their listener callbacks into one argument array read
 * from the shared Callback. The arrays are {record, count} or {record, code, message} for uploads,
 * and {record} or {name, code, message} for downloads. In these tests 103 comes from the local
 * checks, 102 from a server refusal, and 101 when the server cannot be reached or transport
 * retries run out.
 */
package com.syvitia.sdk.battle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.SdkTestSupport;
import com.syvitia.sdk.SdkTestSupport.Callback;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class IGGBattleRecordFacadeTest {
    private final Callback callback = new Callback();
    private File dir;

    @Before
    public void setUp() throws Exception {
        dir = SdkTestSupport.setUp().getCacheDir();
    }

    @After
    public void tearDown() {
        SdkTestSupport.tearDown();
    }

    /** A record file of every byte value over and over. */
    private IGGBattleRecord record(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // The cast keeps the low byte, so the contents cycle through 0 to 255 and repeat.
            bytes[i] = (byte) i;
        }
        File file = new File(dir, name);
        Files.write(file.toPath(), bytes);
        return new IGGBattleRecord(file);
    }

    /** Uploads and returns {record, posts} or {record, code, message}. */
    private Object[] upload(IGGBattleRecordFacade facade, IGGBattleRecord record, int retryTimes) {
        facade.upload(record, retryTimes, new IGGBattleRecordUploader.IGGBattleRecordUpladerListener() {
            @Override
            public void onUploadFinished(IGGBattleRecord recordFile, int retryTimes) {
                callback.done(recordFile, retryTimes);
            }

            @Override
            public void onUplaoadFailed(IGGBattleRecord recordFile, int errCode, String errMsg) {
                callback.done(recordFile, errCode, errMsg);
            }
        });
        return callback.await();
    }

    private Object[] download(String serverFileName, String localFileName) {
        new IGGBattleRecordFacade().download(serverFileName, localFileName, new IGGBattleRecordDownloader.IGGBattleRecordDownloaderListener() {
            @Override
            public void onDownloadFinished(IGGBattleRecord battleRecord) {
                callback.done(battleRecord);
            }

            @Override
            public void onDownloadFailed(String serverFileName, int errCode, String errMsg) {
                callback.done(serverFileName, errCode, errMsg);
            }
        });
        return callback.await();
    }

    @Test
    public void uploadThenDownloadByServerName() throws Exception {
        IGGBattleRecord record = record("match-1.gz", 3000);
        Object[] uploaded = upload(new IGGBattleRecordFacade(), record, 0);
        assertEquals(record, uploaded[0]);
        // Uploaded with no retries, the second value the listener reports is 1.
        assertEquals(1, uploaded[1]);

        // The download is asked for by the record's unique server name and saved locally as
        // "copy.gz", which must hold the uploaded bytes.
        IGGBattleRecord copy = (IGGBattleRecord) download(record.uniqueName(), "copy.gz")[0];
        assertEquals("copy.gz", copy.getBaseName());
        assertArrayEquals(Files.readAllBytes(record.getLocalFile().toPath()), Files.readAllBytes(copy.getLocalFile().toPath()));

        Object[] failed = download("br_other.gz", "other.gz");
        assertEquals(102, failed[1]);
        assertTrue((String) failed[2], ((String) failed[2]).contains("no such record"));
        Backend.stop();
        // With the backend stopped, the same download fails with 101.
        assertEquals(101, download(record.uniqueName(), "copy.gz")[1]);
    }

    @Test
    public void localChecksRefuseBeforeSending() throws Exception {
        IGGBattleRecordFacade facade = new IGGBattleRecordFacade();
        // Each row pairs a file with the exact message that refuses it; the 1 MiB plus one byte
        // file fails on size, while a file of exactly 1 MiB passes at the end.
        Object[][] refused = {
                {record("a234567890123456789012345.gz", 10), "recordFile name length is greater than 30"},
                {record("match.zip", 10), "Filename suffix required .gz"},
                {record("big.gz", 1024 * 1024 + 1), "recordFile File size is greater than 1M"},
                {new IGGBattleRecord(new File(dir, "gone.gz")), "recordFile is not exists"},
        };
        for (Object[] c : refused) {
            Object[] answer = upload(facade, (IGGBattleRecord) c[0], 0);
            assertEquals(103, answer[1]);
            assertEquals(c[1], answer[2]);
        }
        // An empty game id is refused before sending, with this message.
        IGGSDK.sharedInstance().setGameId("");
        assertEquals("gameId is not null", upload(new IGGBattleRecordFacade(), record("a.gz", 1), 0)[2]);

        // the largest record allowed goes through
        assertEquals(1, upload(facade, record("a23456789012345678901234.gz", 1024 * 1024), 0)[1]);
    }

    @Test
    public void transportFailuresAreRetriedServerRefusalsAreNot() throws Exception {
        IGGBattleRecord record = record("match-2.gz", 10);
        SdkTestSupport.serveRaw("{\"errcode\":\"0\"}", 1);
        // The first exchange fails in transport and is retried, so two requests are made and the
        // listener reports 2.
        assertEquals(2, upload(new IGGBattleRecordFacade(), record, 2)[1]);
        assertEquals(2, SdkTestSupport.rawRequests);

        SdkTestSupport.serveRaw("{\"errcode\":\"0\"}", 2);
        // With one retry allowed, both requests fail and the upload ends with 101.
        assertEquals(101, upload(new IGGBattleRecordFacade(), record, 1)[1]);
        assertEquals(2, SdkTestSupport.rawRequests);

        SdkTestSupport.serveRaw("{\"errcode\":\"7\"}");
        // A nonzero errcode is a server refusal and is not retried: a single request, then 102.
        assertEquals(102, upload(new IGGBattleRecordFacade(), record, 2)[1]);
        assertEquals(1, SdkTestSupport.rawRequests);
    }
}
