package com.syvitia.match3;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.syvitia.engine.platform.utils.NetTool;
import com.syvitia.engine.platform.utils.PreferencesMgr;
import com.syvitia.match3.utils.DeviceUtilEx;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Registers for GCM once the player is known (at each account start-up) and posts the registration
 * id with the player, the game and device details to the push server.
 */
public class HandlerGcm {
	public final static String TAG = "HandlerGcm";
	/**
	 * GCM sender ID (the project number from the API Console).
	 */
	public final static String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Preference key for the stored registration ID.
	 */
	public final static String PROPERTY_REG_ID = "registration_id";
	
	private static HandlerGcm s_Instance = new HandlerGcm();
	private Match3Activity m_Activity = null;

	private GoogleCloudMessaging m_gcm = null;
	private String m_regId = null;
	
	public static HandlerGcm getInstance() {
		return s_Instance;
	}
	
	public boolean initialize(final Match3Activity activity) {
		this.m_Activity = activity;
		// Without Google Play services, registration is skipped but initialize still reports
		// success.
		if (!DeviceUtilEx.isSupportGooglePlay(this.m_Activity))
			return true;
		// The stored id is loaded, but registerBackground runs on every initialize and overwrites
		// this value.
		m_regId = PreferencesMgr.getInstance().getString(PROPERTY_REG_ID, null);
		m_gcm = GoogleCloudMessaging.getInstance(this.m_Activity);
		registerBackground();
		return true;
	}
	
	public void terminate() {
	}
	

	/**
	 * Registers the application with GCM servers asynchronously.
	 * <p>
	 * Posts the registration ID with device details to the push server and
	 * stores the registration ID in the application's preferences.
	 */
	private void registerBackground() {
		// Runs off the UI thread because GCM registration, the advertising id lookup and the post
		// all block on I/O.
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object... params) {
				String msg = null;
				try {
					m_regId = m_gcm.register(GCM_SENDER_ID);
					msg = "Device registered, registration id=" + m_regId;
					TimeZone tz = TimeZone.getDefault();
					// Converts the raw offset from ms to hours, ignoring daylight saving; for
					// example -18000000 gives -5.0 and 19800000 gives 5.5.
					float timeZoneUTC = tz.getRawOffset()/(60f*60f*1000f);
					String timeZoneUTCStr = String.valueOf(timeZoneUTC);

					WifiManager wifiMgr = (WifiManager) m_Activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
					AdvertisingIdClient.Info adInfo=null;
					try
					{
						// A failed advertising id lookup does not stop registration; an empty id
						// is posted instead.
						adInfo = AdvertisingIdClient.getAdvertisingIdInfo(m_Activity);
					}
					catch (Exception e)
					{
						msg = "Error :" + e.getMessage();
						e.printStackTrace();
					}

					Locale locale = Locale.getDefault();
					String strCountry = locale.getCountry();
					String strLanguage = locale.getLanguage();
					
					String strAdvertiseID = adInfo != null ? adInfo.getId() : "";
					String strUDID = Settings.System.getString(m_Activity.getContentResolver(), "android_id");
					String strDeviceId = "";
					String strSerialNo = Build.SERIAL;
					String strMacAddress = wifiMgr != null ? wifiMgr.getConnectionInfo().getMacAddress() : ""; 
					
					Log.d(TAG,msg);

					// The id is saved only after this post returns without throwing; on any
					// exception the preferences are left unchanged.
					NetTool.registerGcmFromPost(m_Activity.getString(com.syvitia.android.sweetmaker_cn.R.string.push_register_url), 
							HandlerMisc.getInstance().getCurrentIggId(), HandlerMisc.getInstance().getGameId(), "3", 
							m_regId, timeZoneUTCStr, strCountry, strLanguage, strAdvertiseID, strUDID, strDeviceId, strSerialNo, strMacAddress);

					// Persist the regID - no need to register again.
					PreferencesMgr.getInstance().setString(PROPERTY_REG_ID,
							m_regId);
				} catch (IOException ex) {
					// Failures are only logged, and nothing schedules a retry.
					msg = "Error :" + ex.getMessage();
					ex.printStackTrace();
				} catch (Exception ex) {
					msg = "Error :" + ex.getMessage();
					ex.printStackTrace();
				}
				return msg;
			}
		}.execute(null, null, null);
	}
}
