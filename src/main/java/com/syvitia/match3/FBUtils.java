package com.syvitia.match3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AppEventsLogger;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.LoginManager;
import com.facebook.WebDialog;
import com.syvitia.match3.msgs_pb.MsgJNI;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The game's Facebook wrapper: sign-in, the user's profile and friends, app requests, sharing,
 * messages and app events, each through the Facebook SDK. Every callback runs on the main thread.
 * Dialogs open over the running game activity.
 */
public class FBUtils {
	public final static String TAG = "FBUtils";

	private static FBUtils s_Instance = new FBUtils();

	public static FBUtils getInstance() {
		return s_Instance;
	}

	public static class AppFriend {
		public String id;
		public String name;
		public String picUrl;
	}

	/**
	 * An app request the user received; from_* name its sender.
	 */
	public static class AppRequest {
		public String id;
		public String from_id;
		public String from_name;
		public String from_icon;
		public String title;
		public String message;
		public String data;
	}

	public static class MeInfo {
		public String id;
		public String token;
		public String name;
		public String picUrl;
	}

	public interface Callback {
		void onSuccess();
		void onError(String errStr);
		void onCancel();
	}

	public interface Callback2 {
		void onSuccess();
		void onError(String errStr);
	}

	public interface GetFriendsCallback {
		void onSuccess(ArrayList<AppFriend> appFriends);
		void onError(String errStr);
	}

	public interface GetMeInfoCallback {
		void onSuccess(MeInfo meInfo);
		void onError(String errStr);
	}

	public interface GetAppRequestsCallback {
		void onSuccess(ArrayList<AppRequest> requests);
		void onError(String errStr);
	}

	public interface MessageCallback extends Callback {
	}

	public interface ShareCallback extends Callback {
	}

	/**
	 * Hands a sign-in's or dialog's outcome to the game's callback; the result itself is not needed.
	 */
	private static <T> FacebookCallback<T> ending(final Callback callback) {
		return new FacebookCallback<T>() {
			@Override
			public void onSuccess(T result) {
				callback.onSuccess();
			}
			@Override
			public void onCancel() {
				callback.onCancel();
			}
			@Override
			public void onError(FacebookException error) {
				Log.e(TAG, "Facebook error: " + error.getMessage());
				callback.onError(error.getMessage());
			}
		};
	}

	public void login(final Callback callback) {
		LoginManager.getInstance().logInWithReadPermissions(Match3Activity.getCurActivity(),
				Arrays.asList("public_profile", "user_friends"), FBUtils.<AccessToken>ending(callback));
	}

	public void logout() {
		LoginManager.getInstance().logOut();
	}

	public boolean isLogin() {
		return AccessToken.getCurrentAccessToken() != null;
	}

	/**
	 * The signed-in user's id, or null when signed out.
	 */
	public String getUserId() {
		AccessToken token = AccessToken.getCurrentAccessToken();
		return token == null ? null : token.getUserId();
	}

	/**
	 * The URL of a Graph user's picture ({"picture": {"data": {"url": ...}}}), or "" if none.
	 */
	private static String picUrl(JSONObject user) {
		JSONObject picture = user.optJSONObject("picture");
		JSONObject data = (picture == null) ? null : picture.optJSONObject("data");
		return (data == null) ? "" : data.optString("url");
	}

	public void getMeInfo(final GetMeInfoCallback callback) {
		final AccessToken token = AccessToken.getCurrentAccessToken();
		new GraphRequest(token, "me", "GET", new GraphRequest.Callback() {
			@Override
			public void onCompleted(JSONObject me, FacebookException error) {
				if (error != null) {
					callback.onError(error.getMessage());
					return;
				}
				MeInfo info = new MeInfo();
				info.id = me.optString("id");
				info.token = token.getToken();
				info.name = me.optString("name");
				info.picUrl = picUrl(me);
				callback.onSuccess(info);
			}
		}).executeAsync();
	}

	/**
	 * Reads a list of users at a Graph path ("me/friends" ...).
	 */
	private void getFriends(String path, final GetFriendsCallback callback) {
		new GraphRequest(AccessToken.getCurrentAccessToken(), path, "GET", new GraphRequest.Callback() {
			@Override
			public void onCompleted(JSONObject result, FacebookException error) {
				if (error != null) {
					callback.onError(error.getMessage());
					return;
				}
				ArrayList<AppFriend> friends = new ArrayList<AppFriend>();
				JSONArray data = result.optJSONArray("data");
				for (int i = 0; data != null && i < data.length(); i++) {
					JSONObject user = data.optJSONObject(i);
					AppFriend friend = new AppFriend();
					friend.id = user.optString("id");
					friend.name = user.optString("name");
					friend.picUrl = picUrl(user);
					friends.add(friend);
				}
				callback.onSuccess(friends);
			}
		}).executeAsync();
	}

	/**
	 * Friends who also play the game.
	 */
	public void getAppFriends(GetFriendsCallback callback) {
		getFriends("me/friends", callback);
	}

	/**
	 * Friends who do not play yet and can be invited.
	 */
	public void getInvitableFriends(GetFriendsCallback callback) {
		getFriends("me/invitable_friends", callback);
	}

	/**
	 * Opens the game request dialog; to holds the recipients' ids, comma-separated.
	 */
	public void sendAppRequest(String to, String title, String message, String data, Callback callback) {
		Bundle params = new Bundle();
		params.putString("to", to);
		params.putString("title", title);
		params.putString("message", message);
		params.putString("data", data);
		new WebDialog(Match3Activity.getCurActivity(), "apprequests", params).show(FBUtils.<Bundle>ending(callback));
	}

	public void getAppRequests(final GetAppRequestsCallback callback) {
		new GraphRequest(AccessToken.getCurrentAccessToken(), "me/apprequests", "GET", new GraphRequest.Callback() {
			@Override
			public void onCompleted(JSONObject result, FacebookException error) {
				if (error != null) {
					callback.onError(error.getMessage());
					return;
				}
				ArrayList<AppRequest> requests = new ArrayList<AppRequest>();
				JSONArray data = result.optJSONArray("data");
				for (int i = 0; data != null && i < data.length(); i++) {
					JSONObject item = data.optJSONObject(i);
					JSONObject from = item.optJSONObject("from");
					AppRequest request = new AppRequest();
					request.id = item.optString("id");
					if (from != null) {
						request.from_id = from.optString("id");
						request.from_name = from.optString("name");
						request.from_icon = picUrl(from);
					}
					request.title = item.optString("title");
					request.message = item.optString("message");
					request.data = item.optString("data");
					requests.add(request);
				}
				callback.onSuccess(requests);
			}
		}).executeAsync();
	}

	public void deleteAppRequest(String id, final Callback2 callback) {
		new GraphRequest(AccessToken.getCurrentAccessToken(), id, "DELETE", new GraphRequest.Callback() {
			@Override
			public void onCompleted(JSONObject result, FacebookException error) {
				if (error != null) {
					callback.onError(error.getMessage());
				} else {
					callback.onSuccess();
				}
			}
		}).executeAsync();
	}

	/**
	 * Shares by the chosen channel: Facebook's feed dialog; WeChat's timeline through HandlerWeChat
	 * (an error when WeChat is not installed; WXEntryActivity keeps no share outcome, so sending
	 * counts as success); or the system's share chooser for any other app.
	 */
	public void shareFriendsRequest(MsgJNI.MsgLocFBShareReq.SHARE_TPY shareTpy, String name,
			String caption, String description, String picUrl, String fbText, String wxText,
			String otText, ShareCallback callback) {
		Activity activity = Match3Activity.getCurActivity();
		if (shareTpy == MsgJNI.MsgLocFBShareReq.SHARE_TPY.SHARE_TPY_WX) {
			if (!HandlerWeChat.getInstance().isWeChatAvailable()) {
				callback.onError("WeChat is not installed");
				return;
			}
			HandlerWeChat.getInstance().share(name, picUrl, wxText);
			callback.onSuccess();
		} else if (shareTpy == MsgJNI.MsgLocFBShareReq.SHARE_TPY.SHARE_TPY_OT) {
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_SUBJECT, name);
			send.putExtra(Intent.EXTRA_TEXT, otText);
			activity.startActivity(Intent.createChooser(send, name));
			callback.onSuccess();
		} else {
			Bundle params = new Bundle();
			params.putString("name", name);
			params.putString("caption", caption);
			params.putString("description", description);
			params.putString("picture", picUrl);
			params.putString("message", fbText);
			new WebDialog(activity, "feed", params).show(FBUtils.<Bundle>ending(callback));
		}
	}

	/**
	 * Opens the message dialog with a link; to holds the recipients' ids, comma-separated.
	 */
	public void sendPushMessage(String title, String contentUrl, String message, String to,
			MessageCallback callback) {
		Bundle params = new Bundle();
		params.putString("to", to);
		params.putString("link", contentUrl);
		params.putString("name", title);
		params.putString("description", message);
		new WebDialog(Match3Activity.getCurActivity(), "send", params).show(FBUtils.<Bundle>ending(callback));
	}

	/**
	 * Logs an app event named key, with value as its "value" parameter.
	 */
	public void faceLogEvent(String key, String value) {
		Bundle params = new Bundle();
		params.putString("value", value);
		AppEventsLogger.newLogger(Match3Activity.getCurActivity()).logEvent(key, params);
	}
}
