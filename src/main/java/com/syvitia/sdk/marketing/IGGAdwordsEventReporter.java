/*
 * Reports install and sign-up events to an AdWords reporting endpoint and returns the outcome as
 * an IGGException through a listener. Both public entry points build an event map and pass it to
 * sendEventReport. That method adds the game id from a replaceable compat proxy, then on a new
 * thread adds the advertising id and a hashed Android id before issuing the GET. The reply's
 * error_no, or a local error code, is translated by toException into the SDK's code pairs.
 */
package com.syvitia.sdk.marketing;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.service.IGGService;
import com.syvitia.util.DeviceUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IGG AdWords Event Reporter API.
 */
public class IGGAdwordsEventReporter {
    private static final String TAG = "IGGAdwordsEventReporter";
    /**
     * Chooses which data center's AdWords URL IGGURLHelper returns.
     */
    private IGGSDKConstant.IGGIDC idc;

    public IGGAdwordsEventReporter(IGGSDKConstant.IGGIDC idc) {
        this.idc = idc;
        // A default proxy is installed at construction, so compatProxy is non-null unless a caller
        // later replaces it with null.
        compatProxy = new IGGAdwordsEventReporterCompatDefaultProxy();
    }

    /**
     * These local negative codes share the switch in toException with the HTTP-style codes 400,
     * 500 and 501.
     */
    private final static int ERROR_LOCAL_FAILURE = -1;
    private final static int ERROR_LOCAL_INVALID = -2;
    private final static int ERROR_LOCAL_TIMEOUT = -10;

    /**
     * The type of AdWords event report.
     */
    private static enum IGGAdwordsEventType {
        INSTALL("install"),

        SIGNUP("signup");


        private String stringValue;

        IGGAdwordsEventType(String value) {
            stringValue = value;
        }

        public String getStringValue() {
            return stringValue;
        }
    }


    public IGGAdwordsEventReporterCompatProxy getAdwordsEventReporterCompatProxy() {
        return compatProxy;
    }

    /**
     * Replacing the proxy changes where the gid for all later reports comes from.
     */
    public void changeAdwordsEventReporterCompatProxy(IGGAdwordsEventReporterCompatProxy compatProxy) {
        this.compatProxy = compatProxy;
    }

    private  IGGAdwordsEventReporterCompatProxy compatProxy;


    /**
     * Report App install event to AdWords.
     *
     */
    public void reportInstallation(final IGGAdwordsEventReportListener listener) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("event_type", IGGAdwordsEventType.INSTALL.getStringValue());

        sendEventReport(parameters, listener);
    }

    /**
     * Report user sign up event to AdWords.
     *
     * @param iggId
     * @param listener
     */
    public void reportSigningUp(final String iggId, final IGGAdwordsEventReportListener listener) throws Exception {
        // Validation throws synchronously, before any request is built or any thread is started.
        if (TextUtils.isEmpty(iggId)) {
            throw new Exception("IGGId Can not be empty");
        }

        // Only digits are accepted, so an id such as "12a" is rejected here.
        if(!TextUtils.isDigitsOnly(iggId)) {
            throw new Exception("IGGId must be a numeric type");
        }

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("event_type", IGGAdwordsEventType.SIGNUP.getStringValue());
        parameters.put("iggid", iggId);

        sendEventReport(parameters, listener);


    }

    /**
     * Common method to report events to AdWords.
     *
     * @param parameters
     * @param listener
     */
    private void sendEventReport(final HashMap<String, String> parameters, final IGGAdwordsEventReportListener listener) {

        // These keys are written into the caller's map, so the same map also carries gid and
        // step=1 when the request is sent.
        parameters.put("gid", compatProxy.getGameId());
        parameters.put("step", "1");

        final IGGService.GeneralRequestListener callback = new IGGService.GeneralRequestListener() {
            @Override
            public void onGeneralRequestFinished(IGGError error, Integer httpStatusCode, String responseBody) {
                if (error.isOccurred()) {
                    // The transport error code is mapped the same way as a server error_no, so a
                    // code of 500 yields the same result from either path.
                    listener.onFinished(toException(error.getErrorCode()));
                } else {
                    try {
                        Log.i(TAG, responseBody);

                        JSONObject responseObject = new JSONObject(responseBody);
                        int apiStatusCode = responseObject.getInt("error_no");

                        if (apiStatusCode == 0) {
                            // Success is still signalled with a non-null exception object, and the
                            // listener must check for the none exception.
                            listener.onFinished(IGGException.noneException());
                        } else {
                            // A non-zero error_no is translated; for example, 400 becomes code
                            // 2091011001 with category 32.
                            listener.onFinished(toException(responseObject.getInt("error_no")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                        // An unparseable reply is reported with the same code pair that
                        // toException gives for 501.
                        listener.onFinished(IGGException.exception("2091011003","20"));
                    }
                }
            }
        };

        // Call services at background thread since fetching the advertising id blocks.
        new Thread(new Runnable() {
            // The ad id lookup and the request both run on this thread. Because the parameters map
            // is filled here, it must not be reused by the caller meanwhile.
            @Override
            public void run() {
                try
                {
                    // The advertising id is only read when Google Play services is available.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(IGGSDK.sharedInstance().getApplication()) == ConnectionResult.SUCCESS)
                    {
                        // getAdvertisingIdInfo blocks on Google Play services, which is why this
                        // work runs off the calling thread.
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(IGGSDK.sharedInstance().getApplication());
                        String strAdId = adInfo.getId();

                        // The advertising id may be empty.
                        if (!TextUtils.isEmpty(strAdId))
                        {
                            parameters.put("adid",strAdId);
                        }

                    }
                }
                catch (Exception e)
                {
                    // Any failure while reading the ad id only drops the adid key; the report is
                    // still sent.
                    e.printStackTrace();
                }

                // muid is added only when an Android id exists and could be hashed.
                String hashedAndroidId = getHashedAndroidId();
                if (!TextUtils.isEmpty(hashedAndroidId))
                {
                    parameters.put("muid", hashedAndroidId);
                }

                IGGService service = new IGGService();
                service.getRequest(IGGURLHelper.getGoogleAdwordsAPI(idc), parameters, callback);
            }
        }).start();

    }


    /**
     * Maps an error code to an IGGException wrapping it.
     */
    @SuppressWarnings("ResultOfObjectAllocationIgnored")
    private IGGException toException(int errorCode) {
        // The raw code is kept as the underlying exception, so callers can still see the original
        // value after it is mapped.
        IGGException exception =IGGException.exception(errorCode+"");

        // For example, 501 maps to 2091011003 with category 20, -10 maps to 2091011008 with
        // category 10, and an unlisted code such as 404 falls to 2091011000 with category 10.
        switch (errorCode) {
            case 500:
                return IGGException.exception("2091011002", "20").underlyingException(exception);

            case 501:
                return IGGException.exception("2091011003", "20").underlyingException(exception);

            case 400:
                return IGGException.exception("2091011001", "32").underlyingException(exception);

            case ERROR_LOCAL_INVALID:
                return IGGException.exception("2091011007", "10").underlyingException(exception);

            case ERROR_LOCAL_FAILURE:
                return IGGException.exception("2091011006", "10").underlyingException(exception);

            case ERROR_LOCAL_TIMEOUT:
                return IGGException.exception("2091011008", "10").underlyingException(exception);

            default:
                return IGGException.exception("2091011000", "10").underlyingException(exception);
        }
    }

    /**
     * Get hashed Android id to support user matching.
     *
     */
    private String getHashedAndroidId()
    {
        // Stays null when the Android id is empty or MD5 is unavailable, and the caller then omits
        // muid.
        String hashedId = null;
        String androidId = DeviceUtil.getAndroidId(IGGSDK.sharedInstance().getApplication());

        try
        {
            if (!TextUtils.isEmpty(androidId))
            {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset to turn the id into bytes before
                // hashing.
                digest.update(androidId.getBytes());
                byte[] b = digest.digest();

                // The 16-byte MD5 digest becomes a 22-character string.
                hashedId = Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            }
        }
        catch (NoSuchAlgorithmException e) { }

        return hashedId;
    }



    /**
     * The call back interface for reporting AdWords event.
     *
     */
    public interface IGGAdwordsEventReportListener {

        /**
         * Reporter has finished; on success the given exception is IGGException.noneException().
         * @param error the exception describing what went wrong during the reporting, otherwise the none exception
         */
        void onFinished(IGGException error);
    }
}
