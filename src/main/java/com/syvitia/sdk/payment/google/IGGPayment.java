package com.syvitia.sdk.payment.google;

import android.app.Activity;
import android.util.Log;

import com.android.trivialdrives.util.IabHelper;
import com.android.trivialdrives.util.Purchase;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.payment.GameItemQueryListener;
import com.syvitia.sdk.payment.bean.IGGGameItem;
import com.syvitia.sdk.payment.configure.IGGPaymentConfigure;
import com.syvitia.sdk.payment.google.billing.GooglePurchaseManager;
import com.syvitia.sdk.payment.utils.IGGPaymentStorage;
import com.syvitia.sdk.service.IGGService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google Play payment for one game and account: purchases go through GooglePurchaseManager, and
 * the items for sale come from the payment server.
 */
public class IGGPayment {
	private static final String TAG = "IGGPayment";

	public interface IGGPurchaseListener {
		/**
		 * Called with false when a purchase cannot start: billing not ready, or a purchase flow
		 * still open.
		 */
		void onIGGPurchaseStartingFinished(boolean success);

		/**
		 * Called once billing is ready, or once for each billing helper that fails to set up.
		 */
		void onIGGPurchasePreparingFinished(boolean success, String errMsg);

		/**
		 * A purchase the gateway accepted has been consumed. isInventoryOwned is true when an
		 * inventory poll or broadcast delivered it, false when the game asked for it.
		 */
		void onIGGPurchaseFinished(Purchase purchase, Boolean isInventoryOwned);

		void onIGGPurchaseFailed(IGGPurchaseFailureType type, Purchase purchase);
	}

	public interface IGGPaymentItemsListener {
		/**
		 * The list from the payment server, or an error with null when it could not be loaded and
		 * none was kept.
		 */
		void onPaymentItemsLoadFinished(IGGError error, List<IGGGameItem> items);

		/**
		 * The list kept from the last load, when the list could not be loaded.
		 */
		void onLoadCachePaymentItemsFinished(List<IGGGameItem> items);
	}

	public enum IGGPurchaseFailureType {
		/** Bought, but the payment gateway did not accept the order. */
		IGG_GATEWAY,
		IAB_PURCHASE,
		IAB_CANCELED,
		IAB_SETUP
	}

	private GooglePurchaseManager manager;
	private IGGService service = new IGGService();

	public IGGPayment(Activity activity, String gameId, String iggId) {
		manager = new GooglePurchaseManager(activity, IGGSDKConstant.PaymentType.GOOGLE_PLAY, gameId, iggId);
	}

	public void initialize(IGGPurchaseListener listener) {
		manager.initialize(listener);
	}

	public void setGameId(String gameId) {
		manager.setGameId(gameId);
	}

	public void setIggId(String iggId) {
		manager.setIggId(iggId);
	}

	/**
	 * Stops billing: no more polls, purchases or listener calls.
	 */
	@Override
	public void finalize() {
		manager.finalize();
	}

	public void pay(String itemId) {
		manager.pay(itemId);
	}

	/**
	 * Loads the game's items for platform ("android"). Google Play's prices replace the server's
	 * when IGGPaymentConfigure asks for them and billing is ready. Exactly one listener method is
	 * called.
	 */
	public void loadItems(String platform, final IGGPaymentItemsListener listener) {
		final IGGPaymentStorage storage = new IGGPaymentStorage(IGGSDK.sharedInstance().getApplication());
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("game_id", manager.getGameId());
		params.put("platform", platform);
		service.CGIRequestForFlatStruct(IGGURLHelper.getPaymentAPI("/items"), params, new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject result, String raw) {
				ArrayList<IGGGameItem> items = null;
				if (error.isNone()) {
					try {
						String list = result.getJSONArray("items").toString();
						items = parseItems(list);
						storage.saveItems(list);
					} catch (JSONException e) {
						error = IGGError.remoteError(e, 501, "malformed item list");
					}
				}
				if (error.isOccurred()) {
					Log.e(TAG, "item list not loaded: " + error.getErrorCode());
					ArrayList<IGGGameItem> cached = null;
					try {
						String kept = storage.cachedItems();
						cached = kept.isEmpty() ? null : parseItems(kept);
					} catch (JSONException e) {
						Log.e(TAG, "kept item list unreadable", e);
					}
					if (cached != null) {
						listener.onLoadCachePaymentItemsFinished(cached);
					} else {
						listener.onPaymentItemsLoadFinished(error, null);
					}
				} else if (IGGPaymentConfigure.sharedInstance().isGetGooglePlayPrice() && manager.isAvailable()) {
					final ArrayList<IGGGameItem> serverItems = items;
					manager.queryInventoryAsync(items, new GameItemQueryListener() {
						@Override
						public void onQueryFinished(IGGError error, List<IGGGameItem> priced) {
							// without Play's prices the server's stand
							listener.onPaymentItemsLoadFinished(IGGError.NoneError(), priced != null ? priced : serverItems);
						}
					});
				} else {
					listener.onPaymentItemsLoadFinished(IGGError.NoneError(), items);
				}
			}
		});
	}

	private static ArrayList<IGGGameItem> parseItems(String json) throws JSONException {
		JSONArray array = new JSONArray(json);
		ArrayList<IGGGameItem> items = new ArrayList<IGGGameItem>();
		for (int i = 0; i < array.length(); i++) {
			items.add(IGGGameItem.fromJSON(array.getJSONObject(i)));
		}
		return items;
	}

	/**
	 * The purchase helper, which takes the activity's results; null after finalize.
	 */
	public IabHelper getIABHelper() {
		return manager.getIABHelper();
	}

	/**
	 * True once billing is ready.
	 */
	public boolean isAvailable() {
		return manager.isAvailable();
	}
}
