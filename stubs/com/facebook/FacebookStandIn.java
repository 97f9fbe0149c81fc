// Stand-in for Facebook (its SDK and servers) as the game's FBUtils uses them: a sign-in stand-in.
// The user, friends and received app requests come from standin.json beside this class; signing
// in gives a new access token for that user; the Graph paths read and delete that data; dialogs
// end as sent, unless a test made the next one cancel or fail. Every answer comes later on the
// main thread, as the SDK's callbacks do. A test starts it afresh with reset().
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

public final class FacebookStandIn {

    private static final Object CANCEL = new Object();

    private static JSONObject s_data;
    private static AccessToken s_token;
    /** How the next dialog ends: null sent, CANCEL, or the error message. */
    private static Object s_nextEnd;
    private static final List<WebDialog> s_dialogs = new ArrayList<WebDialog>();
    private static final List<Bundle> s_events = new ArrayList<Bundle>();

    private FacebookStandIn() {
    }

    /** Signed out, the data file's content, no dialogs or events. */
    public static synchronized void reset() {
        s_data = null;
        s_token = null;
        s_nextEnd = null;
        s_dialogs.clear();
        s_events.clear();
    }

    public static synchronized void cancelNextDialog() {
        s_nextEnd = CANCEL;
    }

    public static synchronized void failNextDialog(String error) {
        s_nextEnd = error;
    }

    /** The dialogs shown, oldest first. */
    public static synchronized List<WebDialog> dialogs() {
        return new ArrayList<WebDialog>(s_dialogs);
    }

    /** The app events logged, oldest first: each its parameters and its name as "_eventName". */
    public static synchronized List<Bundle> events() {
        return new ArrayList<Bundle>(s_events);
    }

    static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Ends a dialog the user saw: as sent, with the result 'sent' gives, or as a test asked. */
    static <T> void endDialog(final FacebookCallback<T> callback, final Supplier<T> sent) {
        final Object end;
        synchronized (FacebookStandIn.class) {
            end = s_nextEnd;
            s_nextEnd = null;
        }
        later(new Runnable() {
            @Override
            public void run() {
                if (end == null) {
                    callback.onSuccess(sent.get());
                } else if (end == CANCEL) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException((String) end));
                }
            }
        });
    }

    static synchronized void shown(WebDialog dialog) {
        s_dialogs.add(dialog);
    }

    static synchronized void logged(String eventName, Bundle parameters) {
        Bundle event = new Bundle(parameters);
        event.putString("_eventName", eventName);
        s_events.add(event);
    }

    static synchronized AccessToken token() {
        return s_token;
    }

    static synchronized AccessToken signIn() {
        try {
            s_token = new AccessToken(UUID.randomUUID().toString().replace("-", ""),
                    data().getJSONObject("me").getString("id"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return s_token;
    }

    static synchronized void signOut() {
        s_token = null;
    }

    /**
     * The Graph API on the data: "me", "me/{edge}" ({"data": [...]}) and DELETE of an app request
     * by its id. Needs the current access token.
     */
    static synchronized JSONObject graph(AccessToken token, String path, String method) {
        if (token == null || token != s_token) {
            throw new FacebookException("An active access token must be used to query information about the current user.");
        }
        try {
            JSONObject data = data();
            if ("DELETE".equals(method)) {
                JSONArray requests = data.getJSONArray("apprequests");
                for (int i = 0; i < requests.length(); i++) {
                    if (path.equals(requests.getJSONObject(i).getString("id"))) {
                        requests.remove(i);
                        return new JSONObject().put("success", true);
                    }
                }
            } else if ("me".equals(path)) {
                return data.getJSONObject("me");
            } else if (path.startsWith("me/") && data.has(path.substring(3))) {
                return new JSONObject().put("data", data.getJSONArray(path.substring(3)));
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        throw new FacebookException("(#100) Unknown path or object: " + method + " " + path);
    }

    private static JSONObject data() throws JSONException {
        if (s_data == null) {
            try (InputStream in = FacebookStandIn.class.getResourceAsStream("standin.json")) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    text.write(buf, 0, n);
                }
                s_data = new JSONObject(text.toString("UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return s_data;
    }
}
