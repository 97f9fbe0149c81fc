package com.syvitia.sdk.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Receives the pushes GeTui delivers, with the same extras as a GCM push (message, messageId,
 * messageState); the subclass posts each as a notification that opens the game's launcher
 * activity.
 */
public abstract class IGGGeTuiIntentService extends Service {

	public IGGGeTuiIntentService() {
	}

	protected abstract String notificationTitle(Context context);

	protected abstract int notificationIcon(Context context);

	protected abstract void generateNotification(Context context, String message, String messageId, String messageState, Class<?> forActivity);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			generateNotification(this, intent.getStringExtra(IGGGCMIntentService.KEY_MESSAGE),
					intent.getStringExtra(IGGGCMIntentService.KEY_MESSAGE_ID),
					intent.getStringExtra(IGGGCMIntentService.KEY_MESSAGE_STATE),
					IGGGCMIntentService.launcherActivity(this));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
