package com.syvitia.sdk.push;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGService;

import java.util.HashMap;

/**
 * GeTui pushes: starts GeTui and registers this device's GeTui client id with the push server.
 */
public class IGGGeTuiPushNotification {
	private static final String TAG = "IGGGeTuiPushNotification";

	private static IGGGeTuiPushNotification instance;

	public static IGGGeTuiPushNotification sharedInstance() {
		if (instance == null) {
			instance = new IGGGeTuiPushNotification();
		}
		return instance;
	}

	/**
	 * Starts GeTui and registers its client id for iggId and the SDK's game, in the background.
	 */
	public void initialize(String iggId) {
		Context context = IGGSDK.sharedInstance().getApplication();
		PushManager.getInstance().initialize(context);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("g_id", IGGSDK.sharedInstance().getGameId());
		params.put("iggid", iggId);
		params.put("client_id", PushManager.getInstance().getClientid(context));
		new IGGService().postRequest(IGGURLHelper.getPushAPI("register_client"), params, new IGGService.GeneralRequestListener() {
			@Override
			public void onGeneralRequestFinished(IGGError error, Integer statusCode, String body) {
				if (!error.isNone()) {
					Log.w(TAG, "GeTui client not registered: " + error.getErrorCode());
				}
			}
		});
	}
}
