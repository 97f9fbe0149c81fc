package com.syvitia.sdk.payment.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Who a Google Play purchase is for. It travels in the purchase as its developer payload, where
 * the payment gateway reads it back.
 */
public class IGGPaymentPayload {
	private String characterId = "";
	private String serverId = "";
	private String iggId = "";
	private String orderType = "";
	private String rmId = "";

	public IGGPaymentPayload() {
	}

	public void setCharacterId(String characterId) {
		this.characterId = characterId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setIggId(String iggId) {
		this.iggId = iggId;
	}

	/**
	 * "1" for a normal order, "5" for the repayment of a fraudulent one.
	 */
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	/**
	 * The order a repayment is for.
	 */
	public void setRmId(String rmId) {
		this.rmId = rmId;
	}

	/**
	 * The payload as JSON: {"igg_id", "character_id", "server_id", "order_type", "rm_id"}.
	 */
	public String serialize() {
		try {
			return new JSONObject().put("igg_id", iggId).put("character_id", characterId).put("server_id", serverId)
					.put("order_type", orderType).put("rm_id", rmId).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
