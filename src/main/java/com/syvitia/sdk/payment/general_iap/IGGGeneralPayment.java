/*
 * Runs one payment as three steps chained by callbacks: pay posts the order request, openPayPage
 * sends the player to the pay page through a VIEW intent, and queryOrder asks the server about the
 * order once the game's activity resumes. All three steps share the activity and the request
 * service. The listener hears failure when the order is refused or no app can open the pay page.
 * Otherwise it hears the query's answer, and only after the activity comes back to the front.
 */
package com.syvitia.sdk.payment.general_iap;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.account.IGGAccountSession;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.payment.bean.IGGGameItem;
import com.syvitia.sdk.payment.bean.IGGPaymentPurchaseRestriction;
import com.syvitia.sdk.service.IGGService;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A payment outside the app stores. The payment server makes the order for the current account
 * and game (refusing a minor over the restriction's quota), the player pays on the platform's pay
 * page, and when the game is back in front the server says whether the order was paid.
 */
abstract class IGGGeneralPayment {
	private static final String TAG = "IGGGeneralPayment";

	/**
	 * Its next resume after the pay page opens is taken as the player's return.
	 */
	private Activity activity;
	private IGGService service = new IGGService();

	IGGGeneralPayment(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @param platform "alipay" or "wechat"
	 * @param appId the app's id on the platform, or ""
	 */
	void pay(String platform, IGGGameItem item, String appId, IGGPaymentPurchaseRestriction restriction, final IGGGeneralPayResultListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("platform", platform);
		params.put("game_id", IGGSDK.sharedInstance().getGameId());
		params.put("igg_id", IGGAccountSession.currentSession.getIGGId());
		params.put("item_id", item.getId().toString());
		params.put("app_id", appId);
		// Enabled with a quota of 200, this sends anti_addiction "1" and period_cost_quota "200";
		// the server does the refusing.
		params.put("anti_addiction", restriction.isAntiAddictionEnable() ? "1" : "0");
		params.put("period_cost_quota", String.valueOf(restriction.getAntiAddictionPeriodCostQuota()));
		service.CGIRequestForFlatStruct(IGGURLHelper.getPaymentAPI("/general_iap/order"), params, new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject order, String raw) {
				// A refused order ends the payment here, before any pay page opens.
				if (error.isOccurred()) {
					Log.e(TAG, "order refused: " + error.getErrorCode() + " " + error.addtionalDescription);
					listener.onFinish(IGGGeneralPayResultListener.RESULT_FAILED);
					return;
				}
				// optString yields "" when the reply has no order_id.
				openPayPage(order.optString("order_id"), listener);
			}
		});
	}

	private void openPayPage(final String orderId, final IGGGeneralPayResultListener listener) {
		final Application app = activity.getApplication();
		Application.ActivityLifecycleCallbacks back = new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity resumed) {
				if (resumed == activity) {
					// Removed on the first matching resume so that a later return to the game does
					// not query the same order again.
					app.unregisterActivityLifecycleCallbacks(this);
					queryOrder(orderId, listener);
				}
			}

			@Override
			public void onActivityCreated(Activity a, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity a) {
			}

			@Override
			public void onActivityPaused(Activity a) {
			}

			@Override
			public void onActivityStopped(Activity a) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity a, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity a) {
			}
		};
		// Registered before the pay page starts so that the callback is already in place when the
		// activity resumes.
		app.registerActivityLifecycleCallbacks(back);
		try {
			// An order id of "a b" gives "?order_id=a%20b".
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(IGGURLHelper.getPaymentAPI("/general_iap/pay") + "?order_id=" + Uri.encode(orderId))));
		} catch (RuntimeException e) {
			Log.e(TAG, "no pay page", e);
			// With no page opened, the callback is removed so that a later resume does not query
			// an order the player never saw.
			app.unregisterActivityLifecycleCallbacks(back);
			listener.onFinish(IGGGeneralPayResultListener.RESULT_FAILED);
		}
	}

	private void queryOrder(String orderId, final IGGGeneralPayResultListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("order_id", orderId);
		service.CGIRequestForFlatStruct(IGGURLHelper.getPaymentAPI("/general_iap/query"), params, new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject order, String raw) {
				if (error.isOccurred()) {
					listener.onFinish(IGGGeneralPayResultListener.RESULT_FAILED);
				} else {
					// A missing "paid" reads as false, so any order not marked paid is reported as
					// canceled, not failed.
					listener.onFinish(order.optBoolean("paid") ? IGGGeneralPayResultListener.RESULT_SUCCESS : IGGGeneralPayResultListener.RESULT_CANCELED);
				}
			}
		});
	}
}
