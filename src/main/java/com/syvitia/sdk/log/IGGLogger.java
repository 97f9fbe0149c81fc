/*
 * Sends login and ad-view log records to a logging endpoint chosen by the IDC, then reports the
 * outcome through a LoggerListener. Each call builds a parameter map from the SDK's game id and
 * the current session's IGG id, issues an asynchronous GET through IGGService, and turns the JSON
 * reply into an IGGError. That reply handling is the same in both methods: transport errors pass
 * through, error_no 0 is success, any other value becomes a business error carrying msg, and an
 * unparseable body becomes a remote error.
 */
package com.syvitia.sdk.log;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.account.IGGAccountSession;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.log.listener.LoggerListener;
import com.syvitia.sdk.service.IGGService;
import com.syvitia.util.DeviceWrapUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IGG Logger API.
 */
public class IGGLogger {
    /**
     * Selects the data-center-specific URL that IGGLoggerHelper returns for each log endpoint.
     */
    private IGGSDKConstant.IGGIDC idc;

    public IGGLogger(IGGSDKConstant.IGGIDC idc) {
        this.idc = idc;
    }


    /**
     * Record a login log
     */
    public void loginLog(String adStr, String from, final LoggerListener listener) {

        // The MAC address is resolved under the SDK's configured device-id strategy, so its form
        // depends on that setting.
        String mac = DeviceWrapUtils.getLocalMacAddress(IGGSDK.sharedInstance().getApplication(), IGGSDK.sharedInstance().getDeviceIdStrategy());

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("g_id", IGGSDK.sharedInstance().getGameId());
        // Requires IGGAccountSession.currentSession to be set before any log call, since it is
        // dereferenced directly.
        parameters.put("userid", IGGAccountSession.currentSession.getIGGId());
        parameters.put("ad_str", adStr);
        parameters.put("from", from);
        parameters.put("mac",mac);

        IGGService service = new IGGService();
        service.getRequest(IGGLoggerHelper.loginLogAPI(idc), parameters, new IGGService.GeneralRequestListener() {
            @Override
            public void onGeneralRequestFinished(IGGError error, Integer httpStatusCode, String responseBody) {
                // Network-level failures are handed to the listener unchanged, and the body is not
                // read.
                if (error.isOccurred()) {
                    listener.onFinished(error);
                } else {
                    try {
                        JSONObject responseObject = new JSONObject(responseBody);
                        // getInt throws JSONException when error_no is absent or not numeric,
                        // which sends control to the remote-error branch.
                        int apiStatusCode = responseObject.getInt("error_no");

                        if (apiStatusCode == 0) {
                            listener.onFinished(IGGError.NoneError());
                        } else {
                            // A non-zero error_no is reported as a business error whose message is
                            // the server's msg field.
                            listener.onFinished(IGGError.businessError(new Exception(responseObject.getString("msg"))));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                        // Malformed or incomplete JSON is reported as a remote error wrapping the
                        // parse exception.
                        listener.onFinished(IGGError.remoteError(e));
                    }
                }
            }
        });
    }


    /**
     * Record AdX log
     */
    public void adLog(String channel, String adId, final LoggerListener listener) {

        // Same flow as loginLog, but the device MAC is not sent; the channel and ad id are sent
        // instead.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("g_id", IGGSDK.sharedInstance().getGameId());
        parameters.put("userid", IGGAccountSession.currentSession.getIGGId());
        parameters.put("channel", channel);
        parameters.put("ADId", adId);

        IGGService service = new IGGService();
        service.getRequest(IGGLoggerHelper.ADXLogAPI(idc), parameters, new IGGService.GeneralRequestListener() {
            @Override
            public void onGeneralRequestFinished(IGGError error, Integer httpStatusCode, String responseBody) {
                if (error.isOccurred()) {
                    listener.onFinished(error);
                } else {
                    try {
                        JSONObject responseObject = new JSONObject(responseBody);
                        int apiStatusCode = responseObject.getInt("error_no");

                        if (apiStatusCode == 0) {
                            listener.onFinished(IGGError.NoneError());
                        } else {
                            listener.onFinished(IGGError.businessError(new Exception(responseObject.getString("msg"))));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                        listener.onFinished(IGGError.remoteError(e));
                    }
                }
            }
        });
    }

    


}
