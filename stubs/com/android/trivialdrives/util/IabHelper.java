// Stand-in for the TrivialDrive sample's IabHelper as this SDK modified it (made by a factory and
// configured by setters, isAsyncInProgress, a SKU-details query), in front of a stand-in for the
// Play Store's billing service. That Play Store answers unpaid: its purchase screen
// (PurchaseActivity) ends as if the user backed out, unless a test's own call to
// letNextPurchaseThrough lets the next purchase go through, signed with the key the test gives.
// Purchases are checked against the app's public key (setSignatureBase64) as the sample does; the
// Play Store keeps the ones it sold in its preferences until they are consumed. It holds no product
// details for the app. Billing is unavailable on a device without Play services. Every listener
// is called on the main thread, whichever thread made the call.
package com.android.trivialdrives.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class IabHelper {
    private static final String TAG = "IabHelper";

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface QuerySkuDetailsFinishedListener {
        void onQuerySkuDetailsFinished(IabResult result, List<SkuDetails> details);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    private Context mContext;
    private String mSignatureBase64;
    private boolean mDebugLog;
    private boolean mAsyncInProgress;
    private String mAsyncOperation = "";
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public void setContext(Context context) {
        mContext = context;
    }

    /** The app's Base64-encoded RSA public key (X.509), which every purchase must be signed with. */
    public void setSignatureBase64(String base64PublicKey) {
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        final boolean available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(available ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")
                        : new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
            }
        });
    }

    public synchronized boolean isAsyncInProgress() {
        return mAsyncInProgress;
    }

    /**
     * Opens the Play Store's purchase screen for sku; its answer comes back through the activity's
     * onActivityResult, which must hand it to handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        flagStartAsync("launchPurchaseFlow");
        mRequestCode = requestCode;
        mPurchaseListener = listener;
        act.startActivityForResult(new Intent(act, PurchaseActivity.class).putExtra("sku", sku).putExtra("developerPayload", extraData), requestCode);
    }

    /**
     * Finishes the purchase flow with the purchase screen's answer; returns false for the result
     * of another request.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        flagEndAsync();
        IabResult result;
        Purchase purchase = null;
        if (resultCode == Activity.RESULT_OK && data.getIntExtra(RESPONSE_CODE, -1) == BILLING_RESPONSE_RESULT_OK) {
            String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
            String signature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
            try {
                purchase = new Purchase(purchaseData, signature);
                result = verify(purchaseData, signature) ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Success")
                        : new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for sku " + purchase.getSku());
            } catch (JSONException e) {
                result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
            }
        } else {
            result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
        }
        listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /** The purchases the Play Store owns for the app; those whose signature fails are left out. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("refresh inventory");
        final Inventory inventory = new Inventory();
        for (Object owned : store(mContext).getAll().values()) {
            try {
                JSONObject record = new JSONObject((String) owned);
                if (verify(record.getString("data"), record.getString("signature"))) {
                    inventory.addPurchase(new Purchase(record.getString("data"), record.getString("signature")));
                }
            } catch (JSONException e) {
                Log.w(TAG, "unreadable purchase record", e);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                flagEndAsync();
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    /** Product details for skus: none, as this Play Store lists no products for the app. */
    public void queryInventoryAsync(List<String> skus, final QuerySkuDetailsFinishedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQuerySkuDetailsFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Sku details query finished."), new ArrayList<SkuDetails>());
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("consume");
        SharedPreferences store = store(mContext);
        final boolean owned = store.contains(purchase.getToken());
        store.edit().remove(purchase.getToken()).commit();
        post(new Runnable() {
            @Override
            public void run() {
                flagEndAsync();
                listener.onConsumeFinished(purchase, owned ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                        : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Error consuming sku " + purchase.getSku()));
            }
        });
    }

    /** Drops the purchase flow's listener, so a late answer is not handed on. */
    public void disposeWhenFinished() {
        mPurchaseListener = null;
    }

    private synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation + ") because another async operation ("
                    + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
        if (mDebugLog) {
            Log.d(TAG, "Starting async operation: " + operation);
        }
    }

    private synchronized void flagEndAsync() {
        mAsyncOperation = "";
        mAsyncInProgress = false;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** True when signature is the app key's SHA1withRSA signature over data. */
    private boolean verify(String data, String signature) {
        try {
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT))));
            check.update(data.getBytes(StandardCharsets.UTF_8));
            return check.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e(TAG, "Purchase signature verification failed: " + e);
            return false;
        }
    }

    // ---- the Play Store's side

    private static PrivateKey s_nextPurchaseKey;

    /**
     * Test hook: the next purchase goes through, its data signed with key (the private half of
     * the app's licence key). Without it every purchase ends unpaid.
     */
    public static synchronized void letNextPurchaseThrough(PrivateKey key) {
        s_nextPurchaseKey = key;
    }

    private static synchronized PrivateKey takeNextPurchaseKey() {
        PrivateKey key = s_nextPurchaseKey;
        s_nextPurchaseKey = null;
        return key;
    }

    /** The purchases the Play Store owns for the app: token to {"data", "signature"}. */
    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("play_store_purchases", Context.MODE_PRIVATE);
    }

    /** The Play Store's purchase screen: answers at once, unpaid unless a test let it through. */
    public static class PurchaseActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            PrivateKey key = takeNextPurchaseKey();
            if (key == null) {
                setResult(RESULT_CANCELED, new Intent().putExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_USER_CANCELED));
            } else {
                try {
                    String token = UUID.randomUUID().toString();
                    String data = new JSONObject().put("orderId", "GPA." + token.substring(0, 8)).put("packageName", getPackageName())
                            .put("productId", getIntent().getStringExtra("sku")).put("purchaseTime", System.currentTimeMillis())
                            .put("purchaseState", 0).put("developerPayload", getIntent().getStringExtra("developerPayload"))
                            .put("purchaseToken", token).toString();
                    Signature signer = Signature.getInstance("SHA1withRSA");
                    signer.initSign(key);
                    signer.update(data.getBytes(StandardCharsets.UTF_8));
                    String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
                    store(this).edit().putString(token, new JSONObject().put("data", data).put("signature", signature).toString()).commit();
                    setResult(RESULT_OK, new Intent().putExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK)
                            .putExtra(RESPONSE_INAPP_PURCHASE_DATA, data).putExtra(RESPONSE_INAPP_SIGNATURE, signature));
                } catch (Exception e) {
                    throw new IllegalStateException("cannot sign the purchase", e);
                }
            }
            finish();
        }
    }
}
