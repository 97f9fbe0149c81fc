/*
 * Static helpers that read device identifiers and device state. getDeviceId caches a MAC-based id
 * in preferences under KEY_DEVICE_ID and answers later calls from that cache. getIMEI and
 * getLocalMacAddress choose their source by API level, and from Android M on there is no MAC
 * address at all. getAdid asks Google Play services for the advertising id only after
 * isSupportGooglePlay confirms they are available, and isGameOnForeground scans the running
 * processes.
 */
package com.syvitia.match3.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.syvitia.engine.platform.utils.DeviceUtil;
import com.syvitia.engine.platform.utils.PreferencesMgr;
import com.syvitia.util.FilterAndroidId;
import com.syvitia.util.FilterMacAddress;

import java.io.IOException;
import java.util.List;

public class DeviceUtilEx {
	public static final String KEY_DEVICE_ID = "device_id";
	public static final String KEY_GOOGLE_ADID = "google_advertising_id";

	public static String getDeviceId(Activity act) {
		String deviceId = PreferencesMgr.getInstance().getString(KEY_DEVICE_ID, null);
		// A stored non-empty id wins, so the MAC lookup runs again only while no usable value is
		// cached.
		if (deviceId != null && deviceId.length() > 0) {
			return deviceId;
		} else {
			// On M and newer this is always null, so null is stored and then returned.
			deviceId = getLocalMacAddress(act);
			// The value is cached when it is null or empty, or when isInvalidMacAddress returns
			// false. Otherwise null is returned and nothing is cached.
			if (deviceId == null || deviceId.equals("") || !FilterMacAddress.isInvalidMacAddress(deviceId)) {
				PreferencesMgr.getInstance().setString(KEY_DEVICE_ID, deviceId);
			} else {
				deviceId = null;
			}
		}
		return deviceId;
	}

	public static String getIMEI(Context context) {
		String imei = null;
		// Below M the telephony id is used, and it is set to null when the filter rejects it. From
		// M on, the Android ID is returned without that filter.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			imei = getIMEIInternal(context);
			if (imei != null && !imei.equals("") && FilterAndroidId.isInvalidAndroidId(imei)) {
				imei = null;
			}
		} else {
			imei = getAndroidId(context);
		}
		return imei;
	}

	private static String getIMEIInternal(Context context) {
		String imei = "android_idandroid_id";
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			try {
				// A SecurityException from a missing permission is printed rather than passed to
				// the caller.
				imei = tm.getDeviceId();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}

		// A null or empty device id falls back to the Android ID; if that is empty too, null is
		// returned rather than an empty string.
		if ((imei == null || imei.length() == 0) && (context != null)) {
			imei = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}

		if ((imei == null || imei.length() == 0)) {
			imei = null;
		}
		return imei;
	}

	public static String getLocalMacAddress(Context context) {
		String mc = null;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			mc = DeviceUtil.getLocalMacAddress(context);
		}
		return mc;
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public static String getAdid(Context context) {
		String adid = null;
		// Without available Play services no lookup is tried. Each caught lookup failure is
		// printed and also leaves null.
		if (isSupportGooglePlay(context)) {
			try {
				// The Play services call throws IllegalStateException when made on the main
				// thread, so callers should run getAdid off it.
				AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
				adid = info.getId();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesRepairableException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesNotAvailableException e) {
				e.printStackTrace();
			}
		}
		return adid;
	}

	public static boolean isSupportGooglePlay(Context context) {
		boolean isSupport = false;
		// Any exception from the availability check is swallowed, leaving false.
		try
		{
			GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
			if(availability != null){
				int resultCode = availability.isGooglePlayServicesAvailable(context);
				// Only ConnectionResult.SUCCESS counts; other codes, such as a needed update or a
				// disabled service, give false.
				if (resultCode == ConnectionResult.SUCCESS) {
					isSupport = true;
				} else {
					isSupport = false;
				}
			}

		}catch(Exception e)
		{
		}
		return isSupport;
	}

	/**
	 * 遊戲是否在前端
	 */
	public static boolean isGameOnForeground(Context context) {
		// A null context is reported as not in the foreground.
		if(context==null){
			return false;
		}

		ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		if(mActivityManager!=null){
			// The game is in front only while its own process runs in the foreground; the task
			// list no longer tells, as it holds only the caller's own tasks.
			List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
			if(processes!=null){
				for (ActivityManager.RunningAppProcessInfo process : processes) {
					// A match needs both this app's package name as the process name and
					// IMPORTANCE_FOREGROUND; a process at any other importance gives false.
					if (process.processName.equals(context.getPackageName())
							&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
						return true;
					}
				}
			}
		}
		return false;

	}

}
