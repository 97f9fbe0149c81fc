package com.syvitia.sdk.payment;

import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.payment.bean.IGGGameItem;

import java.util.List;

/**
 * Hears the end of a store price query for game items.
 */
public interface GameItemQueryListener {

	/**
	 * items is the queried list with the store's prices filled in, or null when error occurred.
	 */
	void onQueryFinished(IGGError error, List<IGGGameItem> items);
}
