package com.syvitia.sdk;

import android.app.Application;
import android.util.Log;

import com.syvitia.android.sweetmaker_cn.R;

/**
 * Holds the SDK's settings, which the game sets before it calls initialize.
 */
public class IGGSDK {
    private static final String TAG = "IGGSDK";

    private static IGGSDK instance;

    private Application application;
    private String gameId;
    private String secretKey;
    private String paymentKey;
    private boolean chinaMainland;
    private IGGGameDelegate gameDelegate;
    private String deviceRegisterId;

    public interface IGGSDKinitFinishListener {
        void finish();
    }

    public static IGGSDK sharedInstance() {
        if (instance == null) {
            instance = new IGGSDK();
        }
        return instance;
    }

    /**
     * Records the first start in IGGAppProfile, then calls the listener.
     */
    public void initialize(IGGSDKinitFinishListener listener) {
        IGGAppProfile.sharedInstance().initialize();
        Log.i(TAG, "SDK initialized for game " + gameId);
        listener.finish();
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getPaymentKey() {
        return paymentKey;
    }

    public void setPaymentKey(String paymentKey) {
        this.paymentKey = paymentKey;
    }

    public void setFamily(IGGSDKConstant.IGGFamily family) {
    }

    public boolean isChinaMainland() {
        return chinaMainland;
    }

    public void setChinaMainland(boolean chinaMainland) {
        this.chinaMainland = chinaMainland;
    }

    public void setUseExternalStorage(boolean useExternalStorage) {
    }

    public IGGGameDelegate getGameDelegate() {
        return gameDelegate;
    }

    public void setGameDelegate(IGGGameDelegate gameDelegate) {
        this.gameDelegate = gameDelegate;
    }

    /**
     * The device uid sent with logins; until one is set it is the one IGGDeviceStorage keeps.
     */
    public String getDeviceRegisterId() {
        if (deviceRegisterId == null) {
            deviceRegisterId = new IGGDeviceStorage(application).currentDeviceUID();
        }
        return deviceRegisterId;
    }

    public void setDeviceRegisterId(String deviceRegisterId) {
        this.deviceRegisterId = deviceRegisterId;
    }

    /**
     * The secret the game shares with the account server for signed requests; it is part of the
     * game's settings (igg_enhanced_secret_key).
     */
    public String getEnhancedSecretKey() {
        return application.getString(R.string.igg_enhanced_secret_key);
    }

    /**
     * The game sets no data centre, so it is TW, the one the game names for translation.
     */
    public IGGSDKConstant.IGGIDC getDataCenter() {
        return IGGSDKConstant.IGGIDC.TW;
    }

    /**
     * The game sets no device-id strategy; with none, DeviceWrapUtils reads every id.
     */
    public Object getDeviceIdStrategy() {
        return null;
    }
}
