package com.syvitia.sdk.payment.utils;

import android.content.Context;

import com.syvitia.util.LocalStorage;

/**
 * What the payment keeps on the device: the Google Play poll interval (read only:
 * none is saved here, so 0) and the last item list.
 */
public class IGGPaymentStorage {
	private LocalStorage storage;

	public IGGPaymentStorage(Context context) {
		storage = new LocalStorage(context, "igg_payment");
	}

	/**
	 * Seconds between polls for unconsumed purchases; 0 when none was saved.
	 */
	public int currentRetryInterval() {
		String interval = storage.readString("retry_interval");
		return interval.isEmpty() ? 0 : Integer.parseInt(interval);
	}

	/**
	 * The item list last loaded from the payment server, as its JSON array; "" when none.
	 */
	public String cachedItems() {
		return storage.readString("items");
	}

	public void saveItems(String items) {
		storage.writeString("items", items);
	}
}
