/*
 * Builds a URL-encoded form of twelve named fields and POSTs it with a fixed length over
 * HttpURLConnection. The call blocks until the server answers or a timeout hits, and it treats any
 * status outside 200-299 as a failure.
 */
package com.syvitia.engine.platform.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Blocking HTTP calls; run them off the main thread.
 */
public class NetTool {

    /**
     * Used for both connecting and reading, so each phase gives up after 15 seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Posts a push registration as a form to url. Throws when the
     * server cannot be reached or answers with an error status.
     */
    public static void registerGcmFromPost(String url, String iggId, String gameId, String platform,
            String regId, String timeZoneUTC, String country, String language, String advertiseId,
            String udid, String deviceId, String serialNo, String macAddress) throws IOException {
        // Pairs of form name and value; the body lists them in this order.
        String[][] fields = {
                {"igg_id", iggId}, {"game_id", gameId}, {"platform", platform}, {"reg_id", regId},
                {"time_zone", timeZoneUTC}, {"country", country}, {"language", language},
                {"advertise_id", advertiseId}, {"udid", udid}, {"device_id", deviceId},
                {"serial_no", serialNo}, {"mac_address", macAddress}};
        StringBuilder form = new StringBuilder();
        for (String[] field : fields) {
            // Puts '&' only between pairs, giving igg_id=a&game_id=b and so on, with none at the
            // start.
            if (form.length() > 0) {
                form.append('&');
            }
            // a missing value is sent empty
            form.append(field[0]).append('=').append(URLEncoder.encode(field[1] != null ? field[1] : "", "UTF-8"));
        }
        // Encoded once up front so its exact byte length is known for the fixed-length mode below.
        byte[] body = form.toString().getBytes("UTF-8");

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // This must equal the bytes written; it sets Content-Length and lets the body go out
            // unbuffered.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();

            // Reading the status waits for the server's answer.
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("push registration failed: HTTP " + status);
            }
        } finally {
            // Runs on success and on any throw, so the connection is always released.
            conn.disconnect();
        }
    }
}
