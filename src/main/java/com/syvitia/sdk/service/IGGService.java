package com.syvitia.sdk.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.syvitia.sdk.error.IGGError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP requests to the SDK's servers. Each request runs on a worker thread; its listener is
 * called on the main thread, never before the call returns.<br>
 * Errors carry these codes: 400 the server could not be reached, 500 the reply was empty, 501 the
 * reply was not the JSON expected, another HTTP status as itself; -2 a bad URL, -10 a timeout, -1
 * any other failure. CGI replies are JSON envelopes {"errCode", "errStr", "result": {"0": row}}.
 */
public class IGGService {
	private static final String TAG = "IGGService";

	private static final int NETWORK_ERROR = 400;
	private static final int EMPTY_REPLY = 500;
	private static final int MALFORMED_REPLY = 501;
	private static final int LOCAL_FAILURE = -1;
	private static final int INVALID_REQUEST = -2;
	private static final int TIMEOUT = -10;

	private static final int TIMEOUT_MS = 15000;

	private static final ExecutorService workers = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r, TAG);
		thread.setDaemon(true);
		return thread;
	});

	public interface CGIRequestListener {
		void onCGIRequestFinished(IGGError error, JSONObject result, String raw);
	}

	public interface GeneralRequestListener {
		void onGeneralRequestFinished(IGGError error, Integer statusCode, String body);
	}

	/** How a CGI reply is handed over. */
	private enum CGIReply {
		/** A nonzero errCode is an error with that code; the result is the row result."0". */
		ROW,
		/** The result is the whole envelope, whatever its errCode. */
		ENVELOPE,
		/**
		 * The reply is one flat object. A nonzero top-level errCode is an error with that code;
		 * otherwise the result is the object, and raw is its "error" member (the reason for a
		 * refusal, such as a failed login) when it has one.
		 */
		FLAT
	}

	public IGGService() {
	}

	public void CGIRequest(String url, HashMap<String, String> params, CGIRequestListener listener) {
		cgi("POST", url, params, CGIReply.ROW, listener);
	}

	public void CGIGeneralRequest(String url, HashMap<String, String> params, CGIRequestListener listener) {
		cgi("POST", url, params, CGIReply.ENVELOPE, listener);
	}

	public void CGIGeneralGetRequest(String url, HashMap<String, String> params, CGIRequestListener listener) {
		cgi("GET", url, params, CGIReply.ENVELOPE, listener);
	}

	public void CGIRequestForFlatStruct(String url, HashMap<String, String> params, CGIRequestListener listener) {
		cgi("POST", url, params, CGIReply.FLAT, listener);
	}

	/**
	 * Hands over the body as it came.
	 */
	public void postRequest(String url, HashMap<String, String> params, GeneralRequestListener listener) {
		general("POST", url, params, listener);
	}

	public void getRequest(String url, HashMap<String, String> params, GeneralRequestListener listener) {
		general("GET", url, params, listener);
	}

	private void general(final String method, final String url, final Map<String, String> params, final GeneralRequestListener listener) {
		workers.execute(() -> {
			final Response response = fetch(method, url, params);
			onMainThread(() -> listener.onGeneralRequestFinished(response.error, response.status, response.body));
		});
	}

	private void cgi(final String method, final String url, final Map<String, String> params, final CGIReply reply, final CGIRequestListener listener) {
		workers.execute(() -> {
			Response response = fetch(method, url, params);
			IGGError error = response.error;
			JSONObject result = null;
			String raw = response.body;
			if (error.isNone()) {
				try {
					JSONObject json = new JSONObject(response.body);
					int errCode = json.optInt("errCode", 0);
					if (reply != CGIReply.ENVELOPE && errCode != 0) {
						error = IGGError.businessError(null, errCode, json.optString("errStr"));
					} else if (reply == CGIReply.ROW) {
						result = json.getJSONObject("result").getJSONObject("0");
					} else {
						result = json;
						if (reply == CGIReply.FLAT && json.has("error")) {
							raw = json.get("error").toString();
						}
					}
				} catch (JSONException e) {
					error = IGGError.remoteError(e, MALFORMED_REPLY, "malformed reply");
				}
			}
			final IGGError finalError = error;
			final JSONObject finalResult = result;
			final String finalRaw = raw;
			onMainThread(() -> listener.onCGIRequestFinished(finalError, finalResult, finalRaw));
		});
	}

	private static void onMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	private static class Response {
		IGGError error;
		Integer status;
		String body;

		Response(IGGError error, Integer status, String body) {
			this.error = error;
			this.status = status;
			this.body = body;
		}
	}

	/**
	 * Sends the parameters form-encoded (in the query for GET) and reads the reply.
	 */
	private static Response fetch(String method, String url, Map<String, String> params) {
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
			}
			boolean get = method.equals("GET");
			String target = get && form.length() > 0 ? url + (url.contains("?") ? "&" : "?") + form : url;
			Log.i(TAG, method + " " + target);
			connection = (HttpURLConnection) new URL(target).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod(method);
			if (!get) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form.toString().getBytes(StandardCharsets.UTF_8));
				}
			}
			int status = connection.getResponseCode();
			String body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
			if (status / 100 != 2) {
				return new Response(IGGError.remoteError(null, status, body), status, body);
			}
			if (body.trim().isEmpty()) {
				return new Response(IGGError.remoteError(null, EMPTY_REPLY, "empty reply"), status, body);
			}
			return new Response(IGGError.NoneError(), status, body);
		} catch (MalformedURLException | IllegalArgumentException e) {
			return new Response(IGGError.remoteError(e, INVALID_REQUEST, "invalid request"), null, null);
		} catch (SocketTimeoutException e) {
			return new Response(IGGError.remoteError(e, TIMEOUT, "timeout"), null, null);
		} catch (IOException e) {
			return new Response(IGGError.remoteError(e, NETWORK_ERROR, "network error"), null, null);
		} catch (RuntimeException e) {
			return new Response(IGGError.remoteError(e, LOCAL_FAILURE, "request failed"), null, null);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		try (InputStream stream = in) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = stream.read(buffer)) != -1; ) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		}
	}
}
