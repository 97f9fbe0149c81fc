/*
 * Drives Google Play purchases through four billing helpers, each set up on its own: one for
 * inventory and price queries, one for purchases and two for consumption. initialize creates the
 * helpers and the poll timer, and every setup ends in onIabSetupFinished. When the fourth
 * succeeds, it creates the PurchaseProcessor with this manager as its handler, tells the listener
 * billing is ready, registers a purchases-updated receiver and starts periodic inventory polling.
 * Purchases found by polling, by broadcasts or by a finished purchase flow are handed to the
 * processor. finalize marks the manager destroyed, stops polling and disposes the helpers.
 */
package com.syvitia.sdk.payment.google.billing;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.android.trivialdrives.util.IabBroadcastReceiver;
import com.android.trivialdrives.util.IabHelper;
import com.android.trivialdrives.util.IabResult;
import com.android.trivialdrives.util.Inventory;
import com.android.trivialdrives.util.Purchase;
import com.android.trivialdrives.util.SkuDetails;
import com.syvitia.sdk.IGGGameDelegate;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.bean.IGGCharacter;
import com.syvitia.sdk.bean.IGGServerInfo;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.payment.GameItemQueryListener;
import com.syvitia.sdk.payment.IabHelperFactory;
import com.syvitia.sdk.payment.bean.IGGGameItem;
import com.syvitia.sdk.payment.bean.IGGPaymentPayload;
import com.syvitia.sdk.payment.google.IGGPayment;
import com.syvitia.sdk.payment.google.processor.PurchaseProcessor;
import com.syvitia.sdk.payment.utils.IGGPaymentStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class GooglePurchaseManager
		implements GooglePurchaseHandler {

	private static final String		TAG		= "IGGPaymentNew";

	public static final int   PURCHASE_REQUEST_CODE = 53714;
	public static final String FRAUD_REPAY_ORDER_TYPE = "5";
	public static final String NORMAL_ORDER_TYPE = "1";

	/**
	 * Set only after all four helpers have set up. It gates purchases, inventory queries, price
	 * lookups and isAvailable.
	 */
	private AtomicBoolean helperReady; 

	private Activity activity;
	private String gameId;
	private String iggId;

	/**
	 * Serves both the polled inventory query and the price lookups, so queryInventoryAsync refuses
	 * to run while it is busy.
	 */
	private IabHelper				inventoryHelper;
	private IabHelper				consumeHelper;
	private IabHelper				backupConsumeHelper;
	private IabHelper				purchaseHelper;

	private IGGSDKConstant.PaymentType paymentType;

	/**
	 * Counts successful setups, but only once all helper fields are assigned. The ready work runs
	 * when the count reaches exactly 4.
	 */
	private AtomicInteger setupCount;

	/**
	 * Written by pay or fraudPay just before startPurchase copies them into the payload. This
	 * state is shared, so the last call wins.
	 */
	private IGGSDKConstant.orderType orderType;
	private String rmId;
	
	private PurchaseProcessor storeProcessor;

	/**
	 * Replaced in pairs by resetRetryInterval, because a cancelled Timer or TimerTask cannot be
	 * scheduled again.
	 */
	private TimerTask				retryTask;
	private Timer					retryTimer;

	/**
	 * True when no inventory query from queryInventory is pending. It is cleared before a query
	 * starts and restored when the query finishes or fails to launch, so polls and broadcasts do
	 * not stack queries.
	 */
	private AtomicBoolean inventoryIdle;

	private IabBroadcastReceiver	broadcastReceiver;

	/**
	 * Makes setup callbacks that arrive after finalize do nothing.
	 */
	private boolean					destroyed;

	private IGGPayment.IGGPurchaseListener purchaseListener;


	/**
	 * Only stores state; nothing connects to billing until initialize is called.
	 */
	public GooglePurchaseManager(Activity activity, IGGSDKConstant.PaymentType paymentType, String gameId, String iggId) {

		helperReady = new AtomicBoolean(false);
		this.setupCount = new AtomicInteger(0);
		this.inventoryHelper = null;
		this.consumeHelper = null;
		this.backupConsumeHelper = null;
		this.purchaseHelper = null;
		this.activity = null;

		this.inventoryIdle = new AtomicBoolean(true);

		this.destroyed = false;

		this.gameId = gameId;
		this.iggId = iggId;
		this.paymentType = paymentType;
		this.activity = activity;
	}

	@Override
	public void initialize(IGGPayment.IGGPurchaseListener listener) {
		Log.i(TAG, "IGGPaymentNew initialize.");
		this.purchaseListener = listener;
		// Built before the helpers, so the task exists when the fourth setup callback schedules
		// it.
		retryTask = new PollTask();
		retryTimer = new Timer();
		Log.i(TAG, "key:" + IGGSDK.sharedInstance().getPaymentKey());
		initHelpers();
		Log.i(TAG, "IGGPaymentNew initialize consummately.");
	}


	private void initHelpers() {
		// All four helpers report their setup to onIabSetupFinished on this object.
		this.consumeHelper = createHelper(this.activity, IGGSDK.sharedInstance().getPaymentKey(), paymentType);

		consumeHelper.startSetup(this);

		backupConsumeHelper = createHelper(this.activity, IGGSDK.sharedInstance().getPaymentKey(), paymentType);

		backupConsumeHelper.startSetup(this);

		purchaseHelper = createHelper(this.activity, IGGSDK.sharedInstance().getPaymentKey(), paymentType);

		purchaseHelper.startSetup(this);

		// The inventory helper is created last, after the other three have started their setup.
		initPayHelper();
	}

	private void initPayHelper() {
		Log.d("IGGPaymentNew", IGGSDK.sharedInstance().getPaymentKey());
		inventoryHelper = IabHelperFactory.create(paymentType);
		inventoryHelper.setContext(activity);
		inventoryHelper.setSignatureBase64(IGGSDK.sharedInstance().getPaymentKey());

		inventoryHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d("IGGPaymentNew", "Try to Starting IAP setup.");
		inventoryHelper.startSetup(this);
		Log.d("IGGPaymentNew", "out initPayHelper");
	}

	private IabHelper createHelper(Context context, String key, IGGSDKConstant.PaymentType type) {
		IabHelper helper = IabHelperFactory.create(type);
		helper.setContext(context);
		helper.setSignatureBase64(key);

		helper.enableDebugLogging(true);
		return helper;
	}


	@Override
	public void onIabSetupFinished(IabResult result) {
		if (destroyed) {
			return;
		}
		Log.d("IGGPaymentNew", "in onIabSetupFinished");
		// If any one helper fails, preparation failure is reported and the method stops. The count
		// then can never reach 4, so the manager stays not ready.
		if (!result.isSuccess()) {
			// Oh noes, there was a problem.
			Log.e("IGGPaymentNew", "Problem setting up in-app billing(instance of QueryHelper): " + result);
			Log.e("IGGPaymentNew",
					"Payment initialization failed,Please check install a new version of Google Play and make sure your system version largers than 2.2 please and  whether the network is limited and whether this configuration google play account");
			if (purchaseListener != null) {
				purchaseListener.onIGGPurchasePreparingFinished(false,
						"Run function onIabSetupFinished() fails.Problem setting up in-app billing: " + result);
			}
			return;
		}
		Log.i("IGGPaymentNew", "QueryHelper startSetup Success");

		if ((inventoryHelper == null) || (consumeHelper == null) || (purchaseHelper == null)) {
			return;
		}
		Log.i("IGGPaymentNew", "helperSetupCount:" + setupCount.get());
		// Continue only once all four helpers have finished setup
		if (setupCount.addAndGet(1) == 4) {

			storeProcessor = new PurchaseProcessor(this);
			storeProcessor.init();

			if (purchaseListener != null) {
				purchaseListener.onIGGPurchasePreparingFinished(true, null);
			}

			// Guarded so the receiver is registered only once.
			if (broadcastReceiver == null) {
				Log.e("IGGPaymentNew", "iabBroadcastReceiver register");
				broadcastReceiver = new IabBroadcastReceiver(this);

				IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
				IGGSDK.sharedInstance().getApplication().registerReceiver(broadcastReceiver, broadcastFilter);
			}

			Log.d("IGGPaymentNew", "Setup successful. Querying inventory.");

			// Set before the first query, because queryInventory returns early while isReady is
			// false.
			helperReady.set(true);

			IGGPaymentStorage storage = new IGGPaymentStorage(IGGSDK.sharedInstance().getApplication());
			int pollInterval = storage.currentRetryInterval();
			// A stored interval of 0 falls back to 30 seconds. The poll then first runs after 30
			// 000 ms and repeats every 30 000 ms.
			if (pollInterval == 0) {
				pollInterval = 30;
			}
			retryTimer.schedule(retryTask, pollInterval * 1000, pollInterval * 1000);
			try {
				queryInventory();
			} catch (Exception e) {
				// Restores idle after a failed launch so the next poll can try again.
				inventoryIdle.set(true);
				Log.e("IGGPaymentNew", e.getMessage());
				Log.e("IGGPaymentNew", "Error querying inventory. Another async operation in progress.");
			}
			Log.d("IGGPaymentNew", "out onIabSetupFinished");
		}
	}


	@Override
	public void finalize() {
		Log.d("IGGPaymentNew", "destroy.");
		// Set first so that setup callbacks arriving during teardown are ignored.
		destroyed = true;
		try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Cleared so that no later result reaches the caller.
		purchaseListener = null;
		try {
			if (broadcastReceiver != null) {
				IGGSDK.sharedInstance().getApplication().unregisterReceiver(broadcastReceiver);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		cancelRetry();
		if (storeProcessor != null) {
			storeProcessor.stop();
		}
		disposeHelpers();
	}

	@Override
	public void fraudPay(final String productId, final String iggOrderId){
		orderType = IGGSDKConstant.orderType.FRAUD_REPAY;
		rmId = iggOrderId;
		startPurchase(productId);
	}


	@Override
	public void pay(final String productId) {
		orderType = IGGSDKConstant.orderType.NORMAL;
		rmId = "";
		startPurchase(productId);
	}

	/**
	 * When not ready, this reports a failed start. Otherwise an unconsumed purchase of the same
	 * SKU is posted again through the processor instead of being bought a second time.
	 */
	private void startPurchase(String productId) {
		if (isReady()) {
			Purchase purchase = null;
			List<Purchase> list = storeProcessor.getUnconsumedPurchases();
			// purchase ends up as the last item visited. It is only used when exist is true, and
			// then it is the matching item.
			boolean exist = false;
			for (Purchase item : list) {
				purchase = item;
				Log.e("IGGPaymentNew", "The last  unconsumed product ID:" + item.getSku());
				if (item.getSku().equals(productId)) {
					exist = true;
					break;
				}
			}
			if (exist) {
				Log.d("IGGPaymentNew", "you have by the item just post to igg" + productId);
				storeProcessor.postPurchase(purchase);
			} else {
				Log.d("IGGPaymentNew", "try to buy flow " + productId);
				if (purchaseHelper != null) {
					// A busy purchase helper fails the start through the listener rather than
					// letting launchPurchaseFlow throw.
					if (purchaseHelper.isAsyncInProgress()) {
						Log.e("IGGPaymentNew", "There is  reasons: Last orders are consuming,please wait retry");
						if (purchaseListener != null) {
							purchaseListener.onIGGPurchaseStartingFinished(false);
						}
						return;
					}
					try {
						IGGPaymentPayload payload = new IGGPaymentPayload();
						IGGGameDelegate iggGameDelegate = IGGSDK.sharedInstance().getGameDelegate();
						IGGCharacter userSelectedCharacter = null;
						if (iggGameDelegate != null) {
							userSelectedCharacter = iggGameDelegate.getCharacter();
						}
						// Character and server ids go into the payload only when the game delegate
						// supplies them.
						if ((userSelectedCharacter != null) && (userSelectedCharacter.getCharId() != null)) {
							payload.setCharacterId(userSelectedCharacter.getCharId());
						}
						IGGServerInfo userSelectedServer = null;
						if (iggGameDelegate != null) {
							userSelectedServer = iggGameDelegate.getServerInfo();
						}
						if ((userSelectedServer != null) && (userSelectedServer.getServerId() != null)) {
							payload.setServerId(userSelectedServer.getServerId());
						}

						payload.setIggId(this.iggId);
						// Repayment orders carry type "5" and the rmId passed to fraudPay. Normal
						// orders carry type "1" and no rmId.
						if (orderType == IGGSDKConstant.orderType.FRAUD_REPAY) {
							payload.setOrderType(FRAUD_REPAY_ORDER_TYPE);
							payload.setRmId(rmId);
						} else {
							payload.setOrderType(NORMAL_ORDER_TYPE);
						}


						// The result of the flow arrives in onIabPurchaseFinished with this
						// manager as its listener.
						purchaseHelper.launchPurchaseFlow(activity, productId, PURCHASE_REQUEST_CODE, this, payload.serialize());
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("IGGPaymentNew", "Error launching purchase flow. Another async operation in progress.");
						if (purchaseListener != null) {
							purchaseListener.onIGGPurchaseFailed(IGGPayment.IGGPurchaseFailureType.IAB_PURCHASE, null);
						}
					}
				} else {
					Log.e("IGGPaymentNew", "There is reasons: Payment initialization failed");
				}
			}
			Log.d("IGGPaymentNew", "out pay");
			return;
		} else {
			if (purchaseListener != null) {
				purchaseListener.onIGGPurchaseStartingFinished(false);
			}
		}
	}


	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		if (result.isFailure()) {
			Log.e("IGGPaymentNew", "Error purchasing: " + result);
			if (purchaseListener != null) {
				// A response of -1005 is reported as IAB_CANCELED. Every other failure is reported
				// as IAB_PURCHASE.
				if (result.getResponse() == -1005) {
					purchaseListener.onIGGPurchaseFailed(IGGPayment.IGGPurchaseFailureType.IAB_CANCELED, purchase);
				} else {
					purchaseListener.onIGGPurchaseFailed(IGGPayment.IGGPurchaseFailureType.IAB_PURCHASE, purchase);
				}
			}
			return;
		}
		Log.d("IGGPaymentNew", "Purchase successful try to post to igg");
		// Successful purchases go to the processor's postPurchase; this class does not consume
		// them itself.
		storeProcessor.postPurchase(purchase);
		Log.d("IGGPaymentNew", "out OnIabPurchaseFinishedListener");
	}


	@Override
	public void onPurchaseFinished(Purchase purchase, Boolean status) {
		if (purchaseListener != null) {
			purchaseListener.onIGGPurchaseFinished(purchase, status);
		}
	}


	@Override
	public void onPurchaseFailed(final IGGPayment.IGGPurchaseFailureType type, final Purchase purchase) {
		if (purchaseListener != null) {
			purchaseListener.onIGGPurchaseFailed(type, purchase);
		}
	}


	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		Log.d("IGGPaymentNew", "in QueryInventoryFinishedListener");

		if (result.isFailure()) {
			Log.e("IGGPaymentNew", "Failed to query inventory: " + result);
			Log.e("IGGPaymentNew", "Last items consumed failure,Please Check whether the network is limited");
			// Idle is restored on both branches so that the next poll or broadcast can query
			// again.
			inventoryIdle.set(true);
		} else {
			List<Purchase> allPurchases = inventory.getAllPurchases();
			boolean exist = (allPurchases.size() > 0);
			if (exist) {
				// All purchases in the result go to processPurchases in one call; an empty list
				// skips the call.
				storeProcessor.processPurchases(allPurchases);
			}
			inventoryIdle.set(true);
			Log.d("IGGPaymentNew", "out QueryInventoryFinishedListener");
		}
	}

	@Override
	public void queryInventoryAsync(final ArrayList<IGGGameItem> items, final GameItemQueryListener callback) {
		Log.i(TAG, "IGGNewPayment--queryInventoryAsync");
		final ArrayList<String> productIds = new ArrayList<String>();
		for (int i = 0; i < items.size(); ++i) {
			productIds.add(String.valueOf(items.get(i).getId()));
		}
		// Before setup is done or after teardown there is no helper to ask, and the helper takes
		// no query while a poll runs on it; the caller then hears at once that there are no prices.
		if (!helperReady.get() || inventoryHelper == null || inventoryHelper.isAsyncInProgress()) {
			callback.onQueryFinished(IGGError.systemError(null), null);
			return;
		}
		this.inventoryHelper.queryInventoryAsync(productIds, new IabHelper.QuerySkuDetailsFinishedListener() {
			@Override
			public void onQuerySkuDetailsFinished(IabResult result, List<SkuDetails> details) {
				// A null details list is a remote error. Otherwise items with no matching SKU keep
				// their old prices and the call still succeeds. For example, items 101 and 102
				// with details only for "101" update item 101 and return both items.
				if (details == null) {
					callback.onQueryFinished(IGGError.remoteError(null), null);
				} else {
					for (SkuDetails day : details) {

						for (int i = 0; i < items.size(); ++i) {
							IGGGameItem item = items.get(i);
							if (!String.valueOf(item.getId()).equals(day.getSku())) continue;

							Log.i("queryInventoryAsync", "SkuDetails ID： " + day.getSku());
							Log.i("queryInventoryAsync", "SkuDetails Price： " + day.getPrice());
							item.getPurchase().setGooglePlayCurrencyPrice(day.getPrice());
							item.getPurchase().setGooglePlayPriceCurrencyCode(day.getmCurrencyCode());
						}
					}
					callback.onQueryFinished(IGGError.NoneError(), items);
				}
			}
		});
	}

	/**
	 * Left empty, because consume results go to the listener passed to consumePurchase or
	 * consumePurchaseBackup.
	 */
	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {

	}


	@Override
	public void onPaymentEvent(final boolean status, final boolean backup, final Purchase purchase,
			final int errorCode) {

	}


	@Override
	public void consumePurchase(Purchase purchase, IabHelper.OnConsumeFinishedListener listener) {
		// A null purchase is ignored. If the consume fails to launch, for example on a busy
		// helper, the failure is only logged and the listener is never called.
		if (purchase != null) {
			try {
				consumeHelper.consumeAsync(purchase, listener);
			} catch (Exception e) {
				Log.e("IGGPaymentNew", e.getMessage());
				e.printStackTrace();
			}
		}

	}


	@Override
	public void consumePurchaseBackup(Purchase purchase, IabHelper.OnConsumeFinishedListener listener) {
		if (purchase != null) {
			try {
				backupConsumeHelper.consumeAsync(purchase, listener);
			} catch (Exception e) {
				Log.e("IGGPaymentNew", e.getMessage());
				e.printStackTrace();
			}
		}
	}



	@Override
	public synchronized void resetRetryInterval(final int newInterval) {

		if ((this.retryTask == null) || (this.retryTimer == null)) {
			return;
		}
		this.retryTask.cancel();
		this.retryTimer.cancel();

		Log.i(TAG, "retryInterval:" + newInterval);
		retryTask = new PollTask();
		retryTimer = new Timer();
		retryTimer.schedule(retryTask, newInterval * 1000, newInterval * 1000);
	}

	/**
	 * Nulls both fields so that resetRetryInterval does nothing after teardown.
	 */
	private void cancelRetry() {
		retryTask.cancel();
		retryTimer.cancel();
		retryTask = null;
		retryTimer = null;
	}

	private void disposeHelpers() {
		Log.d("IGGPaymentNew", "Destroying helper.");
		// Each field is nulled after disposal, so a later queryInventoryAsync takes its
		// early-return path.
		if (inventoryHelper != null) {
			inventoryHelper.disposeWhenFinished();
			inventoryHelper = null;
		}
		if (consumeHelper != null) {
			consumeHelper.disposeWhenFinished();
			consumeHelper = null;
		}
		if (backupConsumeHelper != null) {
			backupConsumeHelper.disposeWhenFinished();
			backupConsumeHelper = null;
		}
		if (purchaseHelper != null) {
			purchaseHelper.disposeWhenFinished();
			purchaseHelper = null;
		}
	}

	/**
	 * Starts a query only while inventoryIdle is true. Callers catch the helper's busy exception
	 * and restore inventoryIdle themselves.
	 */
	private void queryInventory() throws IabHelper.IabAsyncInProgressException {
		if (!isReady()) {
			return;
		}
		if (inventoryIdle.get()) {
			inventoryIdle.set(false);
			inventoryHelper.queryInventoryAsync(this);
		}
	}

	/**
	 * Runs on the Timer's own background thread, so polled queries start off the main thread.
	 */
	private class PollTask extends TimerTask {
		@Override
		public void run() {
			try {
				Log.i(TAG, "Polling query the list that is not consumed");
				queryInventory();
			} catch (Exception e) {
				inventoryIdle.set(true);
				Log.e(TAG, e.getMessage());
				Log.e(TAG, "QueryInventoryTask Error querying inventory. Another async operation in progress.");
			}
		}
	}

	@Override
	public void receivedBroadcast() {
		Log.e("IGGPaymentNew", "Received broadcast notification. Querying inventory.");
		try {
			queryInventory();
		} catch (IabHelper.IabAsyncInProgressException e1) {
			inventoryIdle.set(true);
			Log.e("IGGPaymentNew", "**** TrivialDrive Error: Error querying inventory. Another async operation in progress.");
		}
	}

	/**
	 * Synchronized read of helperReady. It logs when a caller acts before setup has completed.
	 */
	private synchronized boolean isReady() {
		if (!helperReady.get()) {
			Log.e("IGGPaymentNew", "Please google play Payment initialized successfully, then initiate purchase");
			return false;
		} else {
			return true;
		}
	}

	@Override
	public IGGSDKConstant.PaymentType getPaymentType() {
		return paymentType;
	}

	@Override
	public Activity getActivity() {
		return this.activity;
	}

	@Override
	public String getGameId() {
		return this.gameId;
	}

	@Override
	public void setGameId(String value) {
		this.gameId = value;
	}

	@Override
	public String getIggId() {
		return this.iggId;
	}


	@Override
	public void setIggId(String iggId) {
		this.iggId = iggId;
	}

	@Override
	public boolean isAvailable() {
		return this.helperReady.get();
	}

	@Override
	public IabHelper getIABHelper() {
		// Exposes the purchase helper, the one that runs launchPurchaseFlow.
		return this.purchaseHelper;
	}
}
