/*
 * Fetches a URL with a plain GET, reads the whole response body as UTF-8 text and parses it into a
 * JSONObject. Failures are logged rather than thrown, and the caller gets null whenever the text
 * cannot be parsed.
 */
package com.syvitia.sdk.instagram.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class IGGInstagramJSONParser {
	private static final String TAG = "JSONParser";
	static JSONObject jsonResult = null;
	static String responseText = "";

	public IGGInstagramJSONParser() {
	}

	public JSONObject getJSONFromUrlByGet(String url) {
		// Making HTTP request
		InputStream inputStream = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) (new URL(url).openConnection());
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Charset", "UTF-8");
			connection.connect();
			inputStream = connection.getInputStream();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// response
		String tmpJson = "";
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"), 8);

			StringBuilder buf = new StringBuilder();

			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators, so a newline is added back to each line; JSON
				// parsing treats it as whitespace.
				buf.append(line + "\n");
			}

			inputStream.close();

			tmpJson = buf.toString();

			Log.i(TAG, "tmpJson:" + tmpJson);

		} catch (Exception e) {
			Log.e(TAG, "Error converting result " + e.toString());
		}

		// try parse the string to a JSON object
		JSONObject jsonObject;
		try {
			// If opening the connection or reading failed, tmpJson is still empty here, so parsing
			// throws and the method returns null.
			jsonObject = new JSONObject(tmpJson);
		} catch (JSONException e) {
			Log.e(TAG, "Error parsing data " + e.toString());
			return null;
		}

		return jsonObject;
	}

}
