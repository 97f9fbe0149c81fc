/*
 * Posts a system notification for each push message this service handles. The incoming messageId
 * and messageState go unchanged into the tap intent's extras, and that intent is passed to
 * IGGGCMPushNotification.onMessage before the notification is shown. Newer Android versions build
 * through Notification.Builder, while older ones fill a bare Notification by reflection. Both the
 * PendingIntent request code and the notification ID are fixed at 0, so each new message replaces
 * the previous notification and its extras.
 */
package com.syvitia.match3;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.syvitia.common.lib.R;
import com.syvitia.sdk.push.IGGGCMPushNotification;
import com.syvitia.sdk.push.IGGGeTuiIntentService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GeTuiIntentDemoReceiver extends IGGGeTuiIntentService {
	public GeTuiIntentDemoReceiver() {
		super();
	}

	@Override
	protected String notificationTitle(Context context) {
		return context.getString(R.string.app_name);
	}

	@Override
	protected int notificationIcon(Context context) {
		return com.syvitia.android.sweetmaker_cn.R.drawable.ic_launcher;
	}

	int notificationSmallIcon(Context context) {
		return com.syvitia.android.sweetmaker_cn.R.drawable.ic_stat;
	}

	@Override
	protected void generateNotification(Context context, String message, String messageId, String messageState, Class<?> forActivity) {
		// The icon is used only on the older-API branch; the newer branch reads notificationIcon
		// again for the large bitmap.
		int icon = notificationIcon(context);
		String title = notificationTitle(context);

		Intent notificationIntent = new Intent(context, forActivity);
		Bundle bundle = new Bundle();
		bundle.putString("messageId", messageId);
		bundle.putString("messageState", messageState);
		notificationIntent.putExtras(bundle);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// With request code 0 and FLAG_UPDATE_CURRENT, all notifications share one PendingIntent
		// whose extras are overwritten by the latest message.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		IGGGCMPushNotification.onMessage(notificationIntent);

		Notification notification;
		// API 21 and up take this branch; KITKAT (19) and below take the else branch.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
	        final Resources res = context.getResources();
	        final Bitmap bt = BitmapFactory.decodeResource(res, notificationIcon(context));
			Notification.Builder nb = new Notification.Builder(context).setWhen(System.currentTimeMillis())
												.setContentTitle(title)
												.setContentText(message)
												.setSmallIcon(notificationSmallIcon(context))
												.setLargeIcon(bt)
												.setContentIntent(pendingIntent);
			notification = nb.build();
		}else{
			// The bare Notification gets only its icon here; title, text and tap intent come from
			// the reflective setLatestEventInfo call, and if that call fails they stay unset.
			notification = new Notification();
			notification.icon = icon;

			try {
				Method m = notification.getClass().getMethod("setLatestEventInfo",
						Context.class, CharSequence.class, CharSequence.class, PendingIntent.class);
				m.invoke(notification, context, title, message, pendingIntent);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException e) {
				Log.w("IGGGeTuiIntentService", "Method not found", e);
			}
		}

		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Assigning defaults replaces any earlier defaults, leaving only the default lights and no
		// sound.
		notification.defaults = Notification.DEFAULT_LIGHTS;

		// Get the Notification Manager
		NotificationManager n = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		n.notify(0, notification);
	}
}
