package com.syvitia.sdk.payment.google.processor;

import android.util.Log;

import com.android.trivialdrives.util.IabHelper;
import com.android.trivialdrives.util.IabResult;
import com.android.trivialdrives.util.Purchase;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.payment.IGGPaymentGateway;
import com.syvitia.sdk.payment.google.IGGPayment;
import com.syvitia.sdk.payment.google.billing.GooglePurchaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers Google Play purchases: each owned purchase goes to the payment gateway, is consumed
 * once the gateway accepts it, and is then reported to the handler. A purchase the gateway does
 * not accept stays owned and listed here, for the next poll or purchase of the same item.
 */
public class PurchaseProcessor implements IGGPaymentGateway.PaymentHandler {
	private static final String TAG = "PurchaseProcessor";

	private GooglePurchaseHandler handler;
	private IGGPaymentGateway gateway;
	private List<Purchase> unconsumed = new ArrayList<Purchase>();
	private boolean stopped;

	public PurchaseProcessor(GooglePurchaseHandler handler) {
		this.handler = handler;
	}

	public void init() {
		gateway = new IGGPaymentGateway(IGGSDK.sharedInstance().getApplication());
	}

	/**
	 * Answers that arrive later are dropped.
	 */
	public void stop() {
		stopped = true;
	}

	/**
	 * The owned purchases not yet consumed; never null.
	 */
	public synchronized List<Purchase> getUnconsumedPurchases() {
		return new ArrayList<Purchase>(unconsumed);
	}

	/**
	 * A purchase the player is waiting for: just bought, or owned already. A refusal is reported.
	 */
	public void postPurchase(Purchase purchase) {
		post(purchase, false);
	}

	/**
	 * Owned purchases found by an inventory query; only their delivery is reported.
	 */
	public void processPurchases(List<Purchase> purchases) {
		for (Purchase purchase : purchases) {
			post(purchase, true);
		}
	}

	private void post(Purchase purchase, boolean backup) {
		if (stopped) {
			return;
		}
		synchronized (this) {
			if (find(purchase) == null) {
				unconsumed.add(purchase);
			}
		}
		gateway.checkOrder(handler.getGameId(), handler.getIggId(), handler.getPaymentType(), purchase, backup, this);
	}

	private Purchase find(Purchase purchase) {
		for (Purchase kept : unconsumed) {
			if (kept.getToken().equals(purchase.getToken())) {
				return kept;
			}
		}
		return null;
	}

	@Override
	public void onPaymentEvent(boolean status, final boolean backup, Purchase purchase, int errorCode) {
		if (stopped) {
			return;
		}
		if (!status) {
			if (!backup) {
				handler.onPurchaseFailed(IGGPayment.IGGPurchaseFailureType.IGG_GATEWAY, purchase);
			}
			return;
		}
		IabHelper.OnConsumeFinishedListener consumed = new IabHelper.OnConsumeFinishedListener() {
			@Override
			public void onConsumeFinished(Purchase purchase, IabResult result) {
				if (result.isFailure()) {
					// consumed by an earlier answer, or left for the next poll
					Log.w(TAG, "not consumed: " + result);
					return;
				}
				synchronized (PurchaseProcessor.this) {
					unconsumed.remove(find(purchase));
				}
				handler.onPurchaseFinished(purchase, backup);
			}
		};
		if (backup) {
			handler.consumePurchaseBackup(purchase, consumed);
		} else {
			handler.consumePurchase(purchase, consumed);
		}
	}
}
