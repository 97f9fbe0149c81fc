package com.syvitia.sdk.payment.bean;

/**
 * What an item costs: the payment server's price, or Google Play's once a Play price query has
 * filled it in.
 */
public class IGGGameItemPurchase {
	private String price;
	private String currencyDisplay;
	private String googlePlayCurrencyPrice;
	private String googlePlayPriceCurrencyCode;

	public IGGGameItemPurchase(String price, String currencyDisplay) {
		this.price = price;
		this.currencyDisplay = currencyDisplay;
	}

	/**
	 * Play's formatted price, for example "US$4.99".
	 */
	public void setGooglePlayCurrencyPrice(String googlePlayCurrencyPrice) {
		this.googlePlayCurrencyPrice = googlePlayCurrencyPrice;
	}

	/**
	 * Play's ISO currency code, for example "USD".
	 */
	public void setGooglePlayPriceCurrencyCode(String googlePlayPriceCurrencyCode) {
		this.googlePlayPriceCurrencyCode = googlePlayPriceCurrencyCode;
	}

	/**
	 * The price shown to the player: Play's when known, else the server's ("6.00").
	 */
	public String getFormattedPrice() {
		return googlePlayCurrencyPrice != null ? googlePlayCurrencyPrice : price;
	}

	/**
	 * The currency shown with the price: Play's currency code when known, else the server's sign
	 * ("¥").
	 */
	public String getCurrencyDisplay() {
		return googlePlayPriceCurrencyCode != null ? googlePlayPriceCurrencyCode : currencyDisplay;
	}
}
