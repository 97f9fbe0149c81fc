/*
 * Declares the contract for a Google Play billing gateway. It receives every callback of the
 * in-app billing helper: setup, inventory query, purchase, consume and the purchases-updated
 * broadcast. It also offers purchase, consumption and price-query operations to the payment layer.
 * The implementation shown only starts purchases once initialize has set up its helpers.
 */
package com.syvitia.sdk.payment.google.billing;

import android.app.Activity;

import com.android.trivialdrives.util.IabBroadcastReceiver;
import com.android.trivialdrives.util.IabHelper;
import com.android.trivialdrives.util.Purchase;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.payment.GameItemQueryListener;
import com.syvitia.sdk.payment.IGGPaymentGateway;
import com.syvitia.sdk.payment.bean.IGGGameItem;
import com.syvitia.sdk.payment.google.IGGPayment;

import java.util.ArrayList;

public abstract interface GooglePurchaseHandler
	extends IabBroadcastReceiver.IabBroadcastListener, IabHelper.OnConsumeFinishedListener, IabHelper.OnIabPurchaseFinishedListener, IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener, IGGPaymentGateway.PaymentHandler
{

	public abstract void initialize(IGGPayment.IGGPurchaseListener listener);

	public abstract void finalize();

	/**
	 * Starts a purchase of sku as a repayment order and carries rmId into the purchase payload.
	 * pay does the same as a normal order.
	 */
	public abstract void fraudPay(String sku, String rmId);

	public abstract void pay(String sku);

	public abstract void queryInventoryAsync(ArrayList<IGGGameItem> items, GameItemQueryListener callback);

	public abstract void onPurchaseFinished(Purchase purchase, Boolean status);

	public abstract void onPurchaseFailed(IGGPayment.IGGPurchaseFailureType type, Purchase purchase);

	public abstract void consumePurchase(Purchase purchase, IabHelper.OnConsumeFinishedListener listener);

	/**
	 * Same as consumePurchase, but it runs on a separate helper instance.
	 */
	public abstract void consumePurchaseBackup(Purchase purchase, IabHelper.OnConsumeFinishedListener listener);

	public abstract IabHelper getIABHelper();

	public abstract Activity getActivity();
	
	public abstract IGGSDKConstant.PaymentType getPaymentType();

	public abstract String getGameId();

	public abstract void setGameId(String gameId);

	public abstract String getIggId();

	public abstract void setIggId(String iggId);

	public abstract boolean isAvailable();

	/**
	 * Replaces the periodic inventory poll with one that runs every interval seconds.
	 */
	void resetRetryInterval(int interval);
}
