package com.syvitia.sdk.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the GCM pushes of the game's sender id. Each push carries its text under "message",
 * its id ("prefix:N") under "messageId" and its state under "messageState"; the subclass posts it
 * as a notification that opens the game's launcher activity.
 */
public abstract class IGGGCMIntentService extends IntentService {
	private static final String TAG = "IGGGCMIntentService";

	public static final String KEY_MESSAGE = "message";
	public static final String KEY_MESSAGE_ID = "messageId";
	public static final String KEY_MESSAGE_STATE = "messageState";

	private final String senderId;

	public IGGGCMIntentService(String senderId) {
		super("IGGGCMIntentService");
		this.senderId = senderId;
	}

	protected abstract String notificationTitle(Context context);

	protected abstract int notificationIcon(Context context);

	protected abstract void generateNotification(Context context, String message, String messageId, String messageState, Class<?> forActivity);

	/**
	 * Runs on the service's worker thread, one push at a time.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d(TAG, "push from sender " + senderId + ": " + intent.getExtras());
		generateNotification(this, intent.getStringExtra(KEY_MESSAGE), intent.getStringExtra(KEY_MESSAGE_ID),
				intent.getStringExtra(KEY_MESSAGE_STATE), launcherActivity(this));
	}

	/**
	 * The activity the package starts from the launcher, or null when it has none.
	 */
	static Class<?> launcherActivity(Context context) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		try {
			return launch == null ? null : Class.forName(launch.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			Log.e(TAG, "no launcher activity class", e);
			return null;
		}
	}
}
