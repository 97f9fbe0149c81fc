package com.syvitia.sdk.payment;

import android.content.Context;
import android.util.Log;

import com.android.trivialdrives.util.Purchase;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGService;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The payment gateway: checks an app-store purchase with the payment server, which credits the
 * order to the account when the purchase is genuine and meant for it.
 */
public class IGGPaymentGateway {
	private static final String TAG = "IGGPaymentGateway";

	/**
	 * Hears the gateway's answer on a purchase.
	 */
	public interface PaymentHandler {
		/**
		 * status is true when the gateway accepted the order; errorCode tells why it did not.
		 * backup is handed back as given with the purchase.
		 */
		void onPaymentEvent(boolean status, boolean backup, Purchase purchase, int errorCode);
	}

	private IGGService service;

	/**
	 * @param context the app, for the device-info headers the gateway's requests carry
	 */
	public IGGPaymentGateway(Context context) {
		service = new IGGService();
		service.setHeaderDelegate(new IGGDeviceInfoHeaderDelegate(context));
	}

	/**
	 * Sends the purchase (its data and store signature) for the game and account to the gateway.
	 */
	public void checkOrder(String gameId, String iggId, IGGSDKConstant.PaymentType type, final Purchase purchase, final boolean backup,
			final PaymentHandler handler) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("game_id", gameId);
		params.put("igg_id", iggId);
		params.put("payment_type", type.name());
		params.put("purchase_data", purchase.getOriginalJson());
		params.put("data_signature", purchase.getSignature());
		service.CGIRequestForFlatStruct(IGGURLHelper.getPaymentAPI("/google_play/order"), params, new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject result, String raw) {
				if (error.isOccurred()) {
					Log.e(TAG, "order of " + purchase.getSku() + " not accepted: " + error.getErrorCode() + " " + error.addtionalDescription);
				}
				handler.onPaymentEvent(error.isNone(), backup, purchase, error.getErrorCode());
			}
		});
	}
}
