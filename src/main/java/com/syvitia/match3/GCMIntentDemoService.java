/*
 * Builds and posts a system notification for each incoming push message, as this service's
 * override of generateNotification. The title comes from notificationTitle and the icons from
 * notificationIcon and notificationSmallIcon. The message ID and a foreground or background state
 * travel in the tap intent's extras, and that same intent is handed to
 * IGGGCMPushNotification.onMessage. The numeric part of the message ID becomes the notification
 * ID, so a repeated ID replaces the earlier notification.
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
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.syvitia.common.lib.R;
import com.syvitia.match3.utils.DeviceUtilEx;
import com.syvitia.sdk.push.IGGGCMIntentService;
import com.syvitia.sdk.push.IGGGCMPushNotification;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

public class GCMIntentDemoService extends IGGGCMIntentService {
	public static final String GCM_ARRIVE_ONLINE = "5";
	public static final String GCM_ARRIVE_OFFLINE = "2";
	public static final String GCM_OFFLINE_OPEN = "4";

	public GCMIntentDemoService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected String notificationTitle(Context context) {
		return context.getString(R.string.app_name);
	}
	
	@Override
	protected int notificationIcon(Context context) {
		return com.syvitia.android.sweetmaker_cn.R.drawable.ic_launcher;
	}
	
    /**
     * This small icon is used only on the newer-API branch; the older branch uses the launcher
     * icon instead.
     */
    int notificationSmallIcon(Context context) {
    	return com.syvitia.android.sweetmaker_cn.R.drawable.ic_stat;
	} 
	
	@SuppressWarnings("deprecation")
	@Override
	protected void generateNotification(Context context, String message, String messageId, String messageState, Class<?> forActivity) {
		String title = notificationTitle(context); 

		boolean isOnline = DeviceUtilEx.isGameOnForeground(context);
		// For example, the app in the foreground gives "5" and otherwise "2"; this value, not the
		// incoming messageState, is what goes into the extras.
		String arrOnline = (isOnline) ? GCM_ARRIVE_ONLINE : GCM_ARRIVE_OFFLINE;// 用户在公告推送时是否在前台
		Intent notificationIntent = new Intent(context, forActivity);

		Bundle bundle = new Bundle(); 
		//messageId 信息ID格式: 前缀 + ":" + 数字ID
		//messageState 是否显示信息(“4”后台打开, “2”后台接受, “5”前台接受)
		bundle.putString("messageId", messageId);
		bundle.putString("messageState", arrOnline);
		notificationIntent.putExtras(bundle);
		// CLEAR_TOP with SINGLE_TOP reuses a running instance of forActivity instead of stacking a
		// new one, and that instance receives the extras through onNewIntent.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		// The request code follows the message ID, so each notification keeps its own
		// PendingIntent and extras; FLAG_UPDATE_CURRENT refreshes those of a repeated ID.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, Objects.hashCode(messageId), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		IGGGCMPushNotification.onMessage(notificationIntent);
		
		Notification notification;
		// Only API 21 and up take the Notification.Builder path; KITKAT (19) and below use the
		// compat builder.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			final Resources res = this.getResources();
	        // The launcher drawable is decoded into a bitmap because setLargeIcon takes a Bitmap,
	        // not a resource ID.
	        final Bitmap bt = BitmapFactory.decodeResource(res, notificationIcon(context));
			Notification.Builder nb = new Notification.Builder(context).setWhen(System.currentTimeMillis())
												.setContentTitle(title)
												.setContentText(message)
												.setSmallIcon(notificationSmallIcon(context))
												.setLargeIcon(bt)
												.setContentIntent(pendingIntent)
												.setDefaults(Notification.DEFAULT_SOUND);
			notification = nb.build();
		} else {
			NotificationCompat.Builder nb = new NotificationCompat.Builder(context);
			nb.setSmallIcon(notificationIcon(context))
										.setContentTitle(title)
										.setTicker(message)
										.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
										.setContentText(message);
			nb.setContentIntent(pendingIntent);
			nb.setDefaults(Notification.DEFAULT_SOUND);
			notification = nb.build();
			// setLatestEventInfo is looked up by reflection because newer SDKs no longer declare
			// it; any failure is only logged, and the compat-built notification is kept as it is.
			try {
				Method m = notification.getClass().getMethod("setLatestEventInfo",
						Context.class, CharSequence.class, CharSequence.class, PendingIntent.class);
				m.invoke(notification, context, title, message, pendingIntent);
			} catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				// Method not found 
				Log.w("GCMIntentService", "Method not found", e);
			}
		}
		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
		// Get the Notification Manager
		NotificationManager n = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Log.e("onHandleIntent","messageId=>"+messageId);
		// The ID is the text between the first colon and any second one, so "news:42" posts as 42;
		// an ID without a colon, or with a non-number there, throws before anything is shown.
		n.notify(Integer.parseInt(messageId.split(":")[1]), notification);
	}
}
