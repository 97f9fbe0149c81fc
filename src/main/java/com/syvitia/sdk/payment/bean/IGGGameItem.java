package com.syvitia.sdk.payment.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One item of the game's item list. Its id is also its Google Play SKU.
 */
public class IGGGameItem {
	private Integer id;
	private IGGGameItemPurchase purchase;

	/**
	 * Reads an item of the payment server's list: {"id", "price", "currency_display"}.
	 */
	public static IGGGameItem fromJSON(JSONObject json) throws JSONException {
		IGGGameItem item = new IGGGameItem();
		item.id = json.getInt("id");
		item.purchase = new IGGGameItemPurchase(json.getString("price"), json.getString("currency_display"));
		return item;
	}

	public Integer getId() {
		return id;
	}

	public IGGGameItemPurchase getPurchase() {
		return purchase;
	}
}
