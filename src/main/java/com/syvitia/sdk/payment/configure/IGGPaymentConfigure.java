package com.syvitia.sdk.payment.configure;

/**
 * Payment options the game sets.
 */
public class IGGPaymentConfigure {
	private static IGGPaymentConfigure instance;

	private boolean getGooglePlayPrice = true;

	public static synchronized IGGPaymentConfigure sharedInstance() {
		if (instance == null) {
			instance = new IGGPaymentConfigure();
		}
		return instance;
	}

	/**
	 * Whether loaded items take Google Play's prices in place of the payment server's; on until
	 * the game turns it off.
	 */
	public void setGetGooglePlayPrice(boolean getGooglePlayPrice) {
		this.getGooglePlayPrice = getGooglePlayPrice;
	}

	public boolean isGetGooglePlayPrice() {
		return getGooglePlayPrice;
	}
}
