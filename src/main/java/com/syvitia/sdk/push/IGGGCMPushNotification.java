package com.syvitia.sdk.push;

import android.content.Intent;
import android.util.Log;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGService;

import java.util.HashMap;

/**
 * Reports the state of a push message (GCM or GeTui) to the push server.
 */
public class IGGGCMPushNotification {
	private static final String TAG = "IGGGCMPushNotification";

	/**
	 * Reports the arrival or the opening of the message the intent names by its messageId and
	 * messageState extras. The report is sent in the background; a failure is only logged.
	 */
	public static void onMessage(Intent intent) {
		if (IGGSDK.sharedInstance().getApplication() == null) {
			// a push that arrives before the game has set the SDK up has no server to go to
			Log.w(TAG, "SDK not set up, message state not reported");
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("g_id", IGGSDK.sharedInstance().getGameId());
		params.put("msg_id", intent.getStringExtra(IGGGCMIntentService.KEY_MESSAGE_ID));
		params.put("state", intent.getStringExtra(IGGGCMIntentService.KEY_MESSAGE_STATE));
		new IGGService().postRequest(IGGURLHelper.getPushAPI("message_state"), params, new IGGService.GeneralRequestListener() {
			@Override
			public void onGeneralRequestFinished(IGGError error, Integer statusCode, String body) {
				if (!error.isNone()) {
					Log.w(TAG, "message state not reported: " + error.getErrorCode());
				}
			}
		});
	}
}
