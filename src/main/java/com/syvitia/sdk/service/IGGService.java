package com.syvitia.sdk.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.syvitia.sdk.error.IGGError;

import com.syvitia.sdk.IGGSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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

	public interface DownloadRequestListener {
		/**
		 * message is "success" when the file came and was written to localFile; otherwise it is
		 * the server's reply and localFile is null.
		 */
		void onDownloadRequestFinished(IGGError error, String message, File localFile);
	}

	/**
	 * Gives headers to send with each request. It may block, so it is called on the request's
	 * worker thread.
	 */
	public interface HeaderDelegate {
		HashMap<String, String> getHeader();
	}

	private HeaderDelegate headerDelegate;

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
	private Response fetch(String method, String url, Map<String, String> params) {
		return fetch(method, url, params, null, null);
	}

	/**
	 * With upload, the parameters and the file go as multipart/form-data. With saveTo, a reply
	 * that is a file (neither JSON nor text) is written there and its body is "success".
	 */
	private Response fetch(String method, String url, Map<String, String> params, Upload upload, File saveTo) {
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
			if (headerDelegate != null) {
				for (Map.Entry<String, String> header : headerDelegate.getHeader().entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (upload != null) {
				connection.setDoOutput(true);
				String boundary = "IGGServiceBoundary" + System.nanoTime();
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				try (OutputStream out = connection.getOutputStream()) {
					upload.write(out, boundary, params);
				}
			} else if (!get) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form.toString().getBytes(StandardCharsets.UTF_8));
				}
			}
			int status = connection.getResponseCode();
			String type = String.valueOf(connection.getContentType());
			if (saveTo != null && status / 100 == 2 && !type.contains("json") && !type.startsWith("text/")) {
				try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(saveTo)) {
					copy(in, out);
				}
				return new Response(IGGError.NoneError(), status, "success");
			}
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
			copy(stream, bytes);
			return bytes.toString("UTF-8");
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
	}

	/**
	 * Headers from this delegate go with every later request of this service (the payment
	 * gateway's device information).
	 */
	public void setHeaderDelegate(HeaderDelegate headerDelegate) {
		this.headerDelegate = headerDelegate;
	}

	/**
	 * Posts the file at filePath under uploadName in the form field fieldName, with params as
	 * the other fields, and hands over the body as it came.
	 */
	public void postFileRequest(final String url, String filePath, String uploadName, String fieldName, final HashMap<String, String> params,
			final GeneralRequestListener listener) {
		final Upload upload = new Upload(filePath, uploadName, fieldName);
		workers.execute(() -> {
			final Response response = fetch("POST", url, params, upload, null);
			onMainThread(() -> listener.onGeneralRequestFinished(response.error, response.status, response.body));
		});
	}

	/**
	 * Fetches url into localFileName (serverFileName when that is empty) in the app's files
	 * directory.
	 */
	public void DownloadFileRequest(final String url, String serverFileName, String localFileName, final DownloadRequestListener listener) {
		String name = localFileName == null || localFileName.isEmpty() ? serverFileName : localFileName;
		final File file = new File(IGGSDK.sharedInstance().getApplication().getFilesDir(), name);
		workers.execute(() -> {
			final Response response = fetch("GET", url, new HashMap<String, String>(), null, file);
			final File saved = response.error.isNone() && "success".equals(response.body) ? file : null;
			onMainThread(() -> listener.onDownloadRequestFinished(response.error, response.body, saved));
		});
	}

	/** A file to post as one part of a multipart/form-data body. */
	private static class Upload {
		final String path;
		final String name;
		final String field;

		Upload(String path, String name, String field) {
			this.path = path;
			this.name = name;
			this.field = field;
		}

		void write(OutputStream out, String boundary, Map<String, String> params) throws IOException {
			StringBuilder head = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(param.getKey())
						.append("\"\r\n\r\n").append(param.getValue() == null ? "" : param.getValue()).append("\r\n");
			}
			head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(field)
					.append("\"; filename=\"").append(name).append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
			out.write(head.toString().getBytes(StandardCharsets.UTF_8));
			try (InputStream in = new FileInputStream(path)) {
				copy(in, out);
			}
			out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		}
	}
}
