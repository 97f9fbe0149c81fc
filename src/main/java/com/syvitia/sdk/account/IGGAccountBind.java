/*
 * Links the current account session, read through IGGAccountSession.currentSession, to other
 * credentials: a guest device key, an existing or newly created username account, Google Play,
 * Facebook, WeChat, Amazon, VK, Twitter, Line, Instagram and a phone number checked with a code.
 * Each public method builds request parameters and hands them to IGGService or IGGLoginService,
 * then turns the asynchronous result into one of the listener callbacks. A transport-level
 * IGGError goes through a matching private to...Exception mapper that wraps the raw numeric code
 * as an underlying exception. A parsed response goes through the method's own checks of errCode,
 * "return" or "success". The session must be set before any method that reads its access key is
 * called, and every successful third-party bind marks it with setHasBind(true) before the listener
 * runs.
 */
package com.syvitia.sdk.account;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.account.error.IGGAccountErrorCode;
import com.syvitia.sdk.account.verificationcode.IGGMobilePhoneNumberVerficationCodeSender;
import com.syvitia.sdk.bean.IGGLoginInfo;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.service.IGGLoginService;
import com.syvitia.sdk.service.IGGService;
import com.syvitia.util.MD5;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IGGAccountBind class provides the IGG account bind operations.
 *
 */
public class IGGAccountBind {
    /**
     * Log tag for some of the log calls; others pass literal tags such as "IGGAccountBind",
     * "bindAssessKeytoDevice" or "bindVKAccount" directly, so filtering by this constant alone
     * misses part of the output.
     */
    private static final String TAG = "IGGAccountBind";

    /** The request code of recover operation for authentication failed error. */
    public static final int REQUEST_CODE_RECOVER_FROM_AUTH_ERROR = 1001;

    /** The request code of recover operation for play services error. */
    public static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1002;

    /** The request code of recover operation for GoogleAuthException error. */
    public static final int REQUEST_CODE_GOOGLEAUTHEXCEPTION = 1003;

    /**
     * CheckDeviceIDBind Callback protocol.
     * Override the specified method to get the bind result and relative data.
     */
    public interface CheckDeviceIDBindListener {
        /**
         * Called when an IGG Account device bind status check operation has ended.
         */
        public void onBindFinished(IGGException exception, boolean hasBind, String bindKey, String platform);
    }

    /**
     * BindAssessKeyToDevice Callback protocol.
     * Override the specified method to get the bind result and relative data.
     */
    public interface BindDeviceListener {
        /**
         * Called when an IGG Account device bind operation has ended.
         */
        public void onBindFinished(IGGException exception, boolean hasBind, String bindKey, String platform);
    }

    /**
     * Bindings operation callback interface.
     * Override the specified method to get the bind result and relative data.
     */
    public interface IGGBindListener {
        /**
         * Called when an IGG Account bind operation has ended.
         *
         * @param exception The exception info.
         * @param success A flag indicate the operation is success.
         * @param errorCode the error code of the operation.
         */
        public void onBindFinished(IGGException exception, boolean success, String errorCode, String switchTo);
    }

    /**
     * Bind operation callback interface.
     */
    public interface BindListener {
        /**
         * Called when an IGG Account bind operation has ended.
         *
         * @param exception The exception info.
         * @param success A flag indicate the operation is success.
         * @param conflict A flag indicate whether there is any conflicts with accounts.
         * @param recoverable a flag indicate the user can recover from the Google auth error.
         *
         */
        public void onBindFinished(IGGException exception, boolean success, boolean conflict, boolean recoverable);
    }

    /**
     * WeChat Bind operation callback interface.
     */
    public interface BindWeChatListener {
        /**
         * Receives the bindToWeChat outcome: errorCode is "0" with "bind success" on success, the
         * server's errCode when it is non-zero, or the mapped underlying code on a transport error
         * (402 arrives as "1", 200242 as "2", 400 as "400").
         */
        void onBindFinished(IGGException exception, boolean success, String errorCode, String switchTo);
    }

    /**
     * Amazon Bind operation callback interface.
     */
    public interface BindAmazonListener {
        /**
         * Receives the bindToAmazonCount outcome. Unlike the WeChat listener, a non-zero server
         * errCode is not passed on: that case arrives as an empty errorCode with the
         * remote-data-format error.
         */
        void onBindFinished(IGGException exception, boolean success, String errorCode, String switchTo);
    }

    /**
     * VK Bind operation callback interface.
     */
    public interface BindVKListener {
        /**
         * Receives the bindVKAccount outcome. errorCode can be the server's "0" on success, "1001"
         * or "1002" for a failed match, "404" for a transport error, "401" for an unreadable
         * response, or the server's non-zero code; switchTo is null on every error path.
         */
        void onBindFinished(IGGException exception, boolean success, String errorCode, String switchTo);
    }

    /**
     * check if device id bind
     * @param bKey device id value
     */
    public void checkDeviceIDBind(final String bKey,final CheckDeviceIDBindListener listener) {

        // Only b_key and s_type are sent, so unlike bindAssessKeytoDevice this lookup needs no
        // session access key and no m_key/m_data signature.
        String url = IGGURLHelper.getCGIURL("/public/GetMIDBy3rdId");
        HashMap<String,String> params = new HashMap<String,String>();
        Log.i(TAG,"checkDeviceIDBind b_key:"+bKey);
        params.put("b_key", bKey);
        // s_type is fixed to "guest", the same value bindAssessKeytoDevice sends and folds into
        // its signature, so both calls address the same kind of key.
        params.put("s_type","guest");
        IGGService service = new IGGService();
        // The outcome is read in the listener below; nothing here blocks, and the caller's
        // listener is invoked from inside this callback.
        service.CGIGeneralRequest(url, params, new IGGService.CGIRequestListener() {

            @Override
            public void onCGIRequestFinished(IGGError err, JSONObject result, String resultString) {
                // A failed request maps through toCheckDeviceIDBindException, but the callback
                // still gets hasBind false, bindKey "400" and an empty platform whatever the code
                // was; e.g. 501 gives the remote-data-format error yet bindKey "400".
                if (err.isOccurred()) {
                    IGGException error = toCheckDeviceIDBindException(err);
                    listener.onBindFinished(error,false,"400","");
                } else {
                    String errStr = "";
                    try {
                        // getString throws JSONException when errCode is absent, which sends
                        // control to the catch below; the string is then compared as a number, so
                        // "0" and "00" both count as a zero code.
                        String errCode = result.getString("errCode");
                        Log.i("bindAssessKeytoDevice", "errCode:" + errCode);
                        if(Integer.parseInt(errCode) == 0){

                            // The answer sits two levels down, under result then "0", in a field
                            // named "return"; a missing level throws JSONException and is reported
                            // as the remote-data-format error.
                            JSONObject jobj = result.getJSONObject("result").getJSONObject("0");
                            String returnValue = jobj.getString("return");
                            Log.i("bindAssessKeytoDevice","check result:"+returnValue);
                            IGGException error = IGGException.noneException();
                            // A "return" of "0" is reported as hasBind true, bindKey "0" and the
                            // caller's bKey echoed as platform; any other value, say "7", gives
                            // hasBind false, bindKey "1" and "7" as platform. Both carry
                            // noneException.
                            if(returnValue != null && returnValue.equals("0")){

                                listener.onBindFinished(error,true,"0",bKey);
                            }
                            else {listener.onBindFinished(error,false,"1",returnValue);}
                        }
                        else{
                            // Non-zero errCode: the server's own code is not passed on; the
                            // callback gets the unknown-check error wrapping an underlying "401",
                            // with "401" and "server error" as the strings.
                            errStr = "server error";
                            IGGException serverError = IGGException.exception("401");
                            listener.onBindFinished(IGGException.exception(IGGAccountErrorCode.CHECK_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(serverError),false,"401","server error");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG,errStr );
                        // Any missing field or level on the success path ends here, reported as
                        // remote-data-format with underlying "401" and hasBind false, so callers
                        // cannot tell which field was absent.
                        IGGException jsonError = IGGException.exception("401");
                        listener.onBindFinished(IGGException.exception(IGGAccountErrorCode.CHECK_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20").underlyingException(jsonError), false,"401","The errCode field is missing within the JSON object");
                    }
                }
            }
        });

    }
    
    /**
     * Converts a transport IGGError into the check-bind family: 400 to the network error, 500 to
     * remote-data-empty, 501 to remote-data-format, anything else to unknown. The raw code always
     * becomes the underlying exception's code, e.g. 404 gives underlying "404" beneath the unknown
     * error.
     */
    private IGGException toCheckDeviceIDBindException(IGGError err) {
        IGGException error = null;
        IGGException underlyingException = IGGException.exception(""+err.getErrorCode());
        switch (err.getErrorCode()) {
            case 400:
                // The network case is the only one tagged "32"; data-shape cases use "20" and the
                // rest "10", the same split every mapper in this class follows.
                error = IGGException.exception(IGGAccountErrorCode.CHECK_BIND_ERROR_FOR_SYSTEM_NETWORK,"32").underlyingException(underlyingException);
                break;
            case 500:
                error = IGGException.exception(IGGAccountErrorCode.CHECK_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20").underlyingException(underlyingException);
                break;
            case 501:
                error = IGGException.exception(IGGAccountErrorCode.CHECK_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20").underlyingException(underlyingException);
                break;
            default:
                error = IGGException.exception(IGGAccountErrorCode.CHECK_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(underlyingException);
                break;
        }
        return error;
    }

    /**
     * Binds the device key to the current session's IGG account, signed with the enhanced secret key.
     */
    public void bindAssessKeytoDevice(String assessKey,final String bKey,final BindDeviceListener listener) {
        // Binds the guest device key to the session's account; unlike checkDeviceIDBind the
        // request is signed, and the assessKey argument itself is never read, the access key
        // coming from the session instead.
        String url = IGGURLHelper.getCGIURL("/public/BindToIggByKey");
        // m_key is the current time in milliseconds as a decimal string; it is both sent and
        // folded into the signature, so two calls in different milliseconds sign different
        // strings.
        String mKey = ""+System.currentTimeMillis();
        // The signed string is access key + bKey + enhanced secret key + m_key + "guest",
        // concatenated in that order with no separators; changing the order or any part changes
        // the digest sent as m_data.
        String md5Str = new MD5().getMD5ofStr(IGGAccountSession.currentSession.getAccesskey()+bKey+IGGSDK.sharedInstance().getEnhancedSecretKey()+mKey+"guest");
        // Locale.US keeps the case mapping of the digest independent of the device's default
        // locale.
        String mData = md5Str.toLowerCase(Locale.US);
        HashMap<String,String> params = new HashMap<String,String>();
        // signed_key carries the session access key, the same value placed first in the signed
        // string, so the session must exist before this call.
        params.put("signed_key", IGGAccountSession.currentSession.getAccesskey());
        params.put("b_key", bKey);
        params.put("s_type", "guest");
        params.put("m_key", mKey);
        params.put("m_data", mData);
        // The game id is sent alongside but is not part of the signed string.
        params.put("m_game_id", IGGSDK.sharedInstance().getGameId());
        Log.i(TAG," b_key:"+bKey);
        IGGService service = new IGGService();
        service.CGIGeneralRequest(url, params, new IGGService.CGIRequestListener() {

            @Override
            public void onCGIRequestFinished(IGGError err, JSONObject result, String resultString) {
                // A failed request maps through toBindDeviceException; as in checkDeviceIDBind,
                // the callback gets hasBind false and bindKey "400" regardless of the mapped code.
                if (err.isOccurred()) {
                    IGGException error = toBindDeviceException(err);
                    listener.onBindFinished(error,false,"400","");
                } else {
                    String errCode = "";
                    String errStr = "";
                    IGGException underlyingException = null;
                    try {
                        // errCode is reused as the callback's bindKey argument, so each branch
                        // below overwrites it with the value to report.
                        errCode = result.getString("errCode");
                        Log.i("bindAssessKeytoDevice", "errCode:" + errCode);

                        int code = Integer.parseInt(errCode);
                        IGGException error = null;
                        boolean hasBind = false;
                        // Each known server code gets its own device-bind error and its own
                        // errStr; e.g. 100006 reports errCode "100006", errStr "Error
                        // parameter:m_key" and the M_KEY error wrapping underlying "100006".
                        switch (code) {
                            case 0:
                                JSONObject jobj = result.getJSONObject("result").getJSONObject("0");
                                String returnValue = jobj.getString("return");
                                Log.i("bindAssessKeytoDevice", "check result:" + returnValue);
                                //return 1=>success, return 0=>fail
                                if (returnValue != null && returnValue.equals("1")) {
                                    // Here success is flagged by a "return" of "1", the opposite
                                    // of checkDeviceIDBind where "0" meant bound; the reported
                                    // code is "1" for success and "0" for failure.
                                    hasBind = true;
                                    errCode = "1";
                                    errStr = "success";
                                } else {
                                    errCode = "0";
                                    errStr = "fail";
                                }
                                // Both outcomes of code 0 carry noneException, so only hasBind and
                                // the "1"/"0" code tell success from failure.
                                error = IGGException.noneException();
                                break;
                            case 100001:
                                errStr = "Error parameter:signed_key";
                                underlyingException = IGGException.exception("100001");
                                error = IGGException.exception(IGGAccountErrorCode.DEVICE_BIND_ERROR_FOR_SIGNED_KEY, "10").underlyingException(underlyingException);
                                errCode = "100001";
                                break;
                            case 100002:
                                errStr = "Error parameter:b_key";
                                underlyingException = IGGException.exception("100002");
                                error = IGGException.exception(IGGAccountErrorCode.DEVICE_BIND_ERROR_FOR_B_KEY, "10").underlyingException(underlyingException);
                                errCode = "100002";
                                break;
                            case 100003:
                                errStr = "Error parameter:s_type";
                                underlyingException = IGGException.exception("100003");
                                error = IGGException.exception(IGGAccountErrorCode.DEVICE_BIND_ERROR_FOR_TYPE, "10").underlyingException(underlyingException);
                                errCode = "100003";
                                break;
                            case 100005:
                                errStr = "The parameters are not supported";
                                underlyingException = IGGException.exception("100005");
                                error = IGGException.exception(IGGAccountErrorCode.DEVICE_BIND_ERROR_FOR_NOT_SUPPORTED, "10").underlyingException(underlyingException);
                                errCode = "100005";
                                break;
                            case 100006:
                                errStr = "Error parameter:m_key";
                                underlyingException = IGGException.exception("100006");
                                error = IGGException.exception(IGGAccountErrorCode.DEVICE_BIND_ERROR_FOR_M_KEY, "10").underlyingException(underlyingException);
                                errCode = "100006";
                                break;
                            case 100007:
                                errStr = "Error parameter:m_data";
                                underlyingException = IGGException.exception("100007");
                                error = IGGException.exception(IGGAccountErrorCode.DEVICE_BIND_ERROR_FOR_DATA, "10").underlyingException(underlyingException);
                                errCode = "100007";
                                break;
                            case 100008:
                                errStr = "valid data:m_valid_key";
                                underlyingException = IGGException.exception("100008");
                                error = IGGException.exception(IGGAccountErrorCode.DEVICE_BIND_ERROR_FOR_VALID_KEY_INVALID, "10").underlyingException(underlyingException);
                                errCode = "100008";
                                break;
                            case 100011:
                                errStr = "get_iggid_by_key:iggid is empty";
                                underlyingException = IGGException.exception("100011");
                                error = IGGException.exception(IGGAccountErrorCode.DEVICE_BIND_ERROR_FOR_IGGID_EMPTY, "10").underlyingException(underlyingException);
                                errCode = "100011";
                                break;
                            case 100015:
                                // already bound: reported as success together with the exception
                                hasBind = true;
                                // This is the one branch that pairs hasBind true with a non-empty
                                // exception, so a caller that checks the exception first treats an
                                // already bound device as an error.
                                errStr = "GetMIDBy3rdId:Users already bind to igg";
                                errCode = "100015";
                                underlyingException = IGGException.exception("100015");
                                error = IGGException.exception(IGGAccountErrorCode.DEVICE_BIND_ERROR_FOR_ALREADY_BIND, "10").underlyingException(underlyingException);
                                break;
                            default:
                                // Unlisted codes, e.g. 100009, are passed through unchanged as
                                // errCode with an empty errStr and the generic bind-fail error.
                                errCode = String.valueOf(code);
                                underlyingException = IGGException.exception(errCode);
                                error = IGGException.exception(IGGAccountErrorCode.DEVICE_BIND_ERROR_FOR_BIND_FAIL, "10").underlyingException(underlyingException);
                                break;
                        }
                        // One callback covers every branch of the switch. hasBind is true only for a
                        // "return" of "1" and for 100015.
                        listener.onBindFinished(error, hasBind, errCode, errStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("IGGAccountBind", errStr);
                        // The local code "100016" marks a response whose fields could not be read;
                        // it is reported with the remote-data-format error and hasBind false.
                        errCode = "100016";
                        underlyingException = IGGException.exception(errCode);
                        IGGException jsonException = IGGException.exception(IGGAccountErrorCode.DEVICE_BIND_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(underlyingException);
                        // errStr is the fixed missing-field text even when the failing lookup was
                        // "result", "0" or "return" rather than errCode.
                        listener.onBindFinished(jsonException, false, errCode, "The errCode field is missing within the JSON object");
                    }
                }
            }
        });
    }

    /**
     * Same mapping shape as toCheckDeviceIDBindException but into the device-bind family: 400, 500
     * and 501 get their own errors, anything else becomes the unknown error, with the raw code
     * kept as the underlying exception.
     */
    private IGGException toBindDeviceException(IGGError err) {
        IGGException error = null;
        IGGException underlyingException = IGGException.exception(""+err.getErrorCode());
        switch (err.getErrorCode()) {
            case 400:
                error = IGGException.exception(IGGAccountErrorCode.DEVICE_BIND_ERROR_FOR_SYSTEM_NETWORK,"32").underlyingException(underlyingException);
                break;
            case 500:
                error = IGGException.exception(IGGAccountErrorCode.DEVICE_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20").underlyingException(underlyingException);
                break;
            case 501:
                error = IGGException.exception(IGGAccountErrorCode.DEVICE_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20").underlyingException(underlyingException);
                break;
            default:
                error = IGGException.exception(IGGAccountErrorCode.DEVICE_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(underlyingException);
                break;
        }
        return error;
    }

    /**
     * Binds the current guest session to an existing IGG account.
     *
     * @param username the chosen username.
     * @param password the chosen password.
     * @param listener a callback method for asynchronous operation.
     */
    public void bindToExistingAccount(String username, String password, final IGGBindListener listener) {

        // Binds the guest session to an account the user already owns, identified by name and
        // password.
        String url = IGGURLHelper.getCGIURL("/public/GuestBindParentAccountByKey");

        HashMap<String,String> params = new HashMap<String,String>();
        // The session's access key names the guest being bound; the session must exist or this
        // line fails before any request is sent.
        params.put("access_key", IGGAccountSession.currentSession.getAccesskey());
        params.put("m_game_id", IGGSDK.sharedInstance().getGameId());
        // Build.MODEL sends the device model string as m_device_type.
        params.put("m_device_type", Build.MODEL);
        // Username and password go as given; nothing here checks for empty values, so such input
        // is left to the server and its error codes.
        params.put("m_name", username);
        params.put("m_pass", password);

        IGGService service = new IGGService();
        // CGIRequest is used here, and the response is read with "return" at its top level, not
        // nested under result and "0" as in the device methods above.
        service.CGIRequest(url, params, new IGGService.CGIRequestListener() {

            @Override
            public void onCGIRequestFinished(IGGError err, JSONObject result, String resultString) {
                if (err.isOccurred()) {
                    // The errorCode passed to the listener is the underlying exception's code, so
                    // mapped cases report their letter codes: 100042 gives "B101", 100031 or
                    // 100032 give "B102".
                    IGGException error = toBindExistingAccountException(err);
                    listener.onBindFinished(error, false, error.getUnderlyingException().getCode(), "");
                } else {
                    int flag = 0;
                    boolean success = false;
                    String errorCode = "";
                    try {
                        // org.json's getInt also accepts a numeric string, so a "return" of "1" or
                        // 1 both mean success; any other number is a failure with noneException.
                        flag = result.getInt("return");
                        if (flag == 1) {
                            success = true;
                        } else {
                            success = false;
                        }
                        // errorCode is taken from err even on this path, so it is whatever code a
                        // non-occurred IGGError holds, not a value read from the response.
                        errorCode = "" + err.getErrorCode();
                        IGGException error = IGGException.noneException();
                        listener.onBindFinished(error, success, errorCode, "");
                    } catch (JSONException e) {
                        // "B000" is the local code for a response without a readable "return"; it
                        // is both the errorCode argument and the underlying exception's code.
                        errorCode = "B000";
                        e.printStackTrace();
                        Log.e("IGGAccountBind", "The errCode field is missing within the JSON object");
                        IGGException underlyingException = IGGException.exception(errorCode);
                        IGGException jsonException = IGGException.exception(IGGAccountErrorCode.EXISTINGACCOUNT_BIND_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(underlyingException);
                        listener.onBindFinished(jsonException, false, errorCode, "The errCode field is missing within the JSON object");
                    }
                }
            }
        });
    }

    /**
     * Unlike the other mappers this one replaces the raw code for known server answers: 100042
     * becomes "B101", 100031 and 100032 share "B102", 100043 "B201" and 100045 "B202". Other codes
     * keep the raw number, e.g. 400 stays "400".
     */
    private IGGException toBindExistingAccountException(IGGError err) {
        IGGException error = null;
        IGGException underlyingException = IGGException.exception(""+err.getErrorCode());
        switch (err.getErrorCode()) {
            case 400:
                error = IGGException.exception(IGGAccountErrorCode.EXISTINGACCOUNT_BIND_ERROR_FOR_SYSTEM_NETWORK,"32").underlyingException(underlyingException);
                break;
            case 500:
                error = IGGException.exception(IGGAccountErrorCode.EXISTINGACCOUNT_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20").underlyingException(underlyingException);
                break;
            case 501:
                error = IGGException.exception(IGGAccountErrorCode.EXISTINGACCOUNT_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20").underlyingException(underlyingException);
                break;
            case 100042:
                underlyingException = IGGException.exception("B101");
                error = IGGException.exception(IGGAccountErrorCode.EXISTINGACCOUNT_BIND_ERROR_FOR_PARENT_ACCOUNT_PASSWORD,"10").underlyingException(underlyingException);
                break;
            case 100031:
            // 100031 falls through to 100032, so both server codes produce the same
            // account-not-exist error and "B102".
            case 100032:
                underlyingException = IGGException.exception("B102");
                error = IGGException.exception(IGGAccountErrorCode.EXISTINGACCOUNT_BIND_ERROR_FOR_ACCOUNT_NOT_EXIST,"10").underlyingException(underlyingException);
                break;
            case 100043:
                underlyingException = IGGException.exception("B201");
                error = IGGException.exception(IGGAccountErrorCode.EXISTINGACCOUNT_BIND_ERROR_FOR_HAS_BIND_TO_PARENT,"10").underlyingException(underlyingException);
                break;
            case 100045:
                underlyingException = IGGException.exception("B202");
                error = IGGException.exception(IGGAccountErrorCode.EXISTINGACCOUNT_BIND_ERROR_FOR_PARENT_ACCOUNT_AFFILIATED,"10").underlyingException(underlyingException);
                break;
            default:
                error = IGGException.exception(IGGAccountErrorCode.EXISTINGACCOUNT_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(underlyingException);
                break;
        }
        return error;
    }

    /**
     * A new account is created by username, password and email,
     * and the current session's access key is bound to the new account.
     */
    public void bindToNewAccount(String username, String password, String email, final IGGBindListener listener) {

        // Creates an account from name, password and email and binds the session's access key to
        // it in one request.
        String url = IGGURLHelper.getCGIURL("/public/CreateIGGAccountByKey");

        HashMap<String,String> params = new HashMap<String,String>();
        params.put("access_key", IGGAccountSession.currentSession.getAccesskey());
        params.put("m_game_id", IGGSDK.sharedInstance().getGameId());
        params.put("m_name", username);
        params.put("m_pass", password);
        // m_pass2 is filled with the same password, so the confirmation sent to the server always
        // matches the first entry.
        params.put("m_pass2", password);
        params.put("email", email);

        IGGService service = new IGGService();
        service.CGIRequest(url, params, new IGGService.CGIRequestListener() {

            @Override
            public void onCGIRequestFinished(IGGError err, JSONObject result, String resultString) {
                if (err.isOccurred()) {
                    // Mapped server codes surface as letter codes here too: 100012 reports "B103",
                    // 100014 reports "B104"; other codes keep their numbers as text.
                    IGGException error = toBindNewAccountException(err);
                    listener.onBindFinished(error, false, error.getUnderlyingException().getCode(), "");
                } else {
                    int flag = 0;
                    boolean success = false;
                    String errorCode = "";
                    try {
                        // Same reading as bindToExistingAccount: "return" 1 is success, any other
                        // value a failure with noneException.
                        flag = result.getInt("return");
                        if (flag == 1) {
                            success = true;
                        } else {
                            success = false;
                        }
                        errorCode = "" + err.getErrorCode();
                        IGGException error = IGGException.noneException();
                        listener.onBindFinished(error, success, errorCode, "");
                    } catch (JSONException e) {
                        // success is still false here, because getInt threw before it could be
                        // assigned, so passing it below reports failure.
                        errorCode = "B000";
                        e.printStackTrace();
                        Log.e("IGGAccountBind", "The errCode field is missing within the JSON object");
                        IGGException underlyingException = IGGException.exception(errorCode);
                        IGGException jsonException = IGGException.exception(IGGAccountErrorCode.NEWACCOUNT_BIND_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(underlyingException);
                        listener.onBindFinished(jsonException, success, errorCode, "The errCode field is missing within the JSON object");
                    }
                }
            }
        });
    }
    
    /**
     * New-account mapper: beside the network and data-shape cases, 100012 becomes "B103" and
     * 100014 becomes "B104"; any other code is the unknown error with the raw number.
     */
    private IGGException toBindNewAccountException(IGGError err) {
        IGGException error = null;
        IGGException underlyingException = IGGException.exception(""+err.getErrorCode());
        switch (err.getErrorCode()) {
            case 400:
                error = IGGException.exception(IGGAccountErrorCode.NEWACCOUNT_BIND_ERROR_FOR_SYSTEM_NETWORK,"32").underlyingException(underlyingException);
                break;
            case 500:
                error = IGGException.exception(IGGAccountErrorCode.NEWACCOUNT_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20").underlyingException(underlyingException);
                break;
            case 501:
                error = IGGException.exception(IGGAccountErrorCode.NEWACCOUNT_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20").underlyingException(underlyingException);
                break;
            case 100014:
                underlyingException = IGGException.exception("B104");
                error = IGGException.exception(IGGAccountErrorCode.NEWACCOUNT_BIND_ERROR_FOR_EMAIL_EXIST,"10").underlyingException(underlyingException);
                break;
            case 100012:
                underlyingException = IGGException.exception("B103");
                error = IGGException.exception(IGGAccountErrorCode.NEWACCOUNT_BIND_ERROR_FOR_USERNAME_EXIST,"10").underlyingException(underlyingException);
                break;
            default:
                error = IGGException.exception(IGGAccountErrorCode.NEWACCOUNT_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(underlyingException);
                break;
        }
        return error;
    }
    
    /**
     * Bind a Google Play account to IGG Account.
     *
     * @param email The email address for binding to IGG account.
     * @param activity the activity that starts the recovery intent when the auth error is recoverable.
     * @param listener a callback method for asynchronous operation.
     */
    public void bindToGooglePlay(final String email, Activity activity, final BindListener listener) {
        // GoogleAuthUtil.getToken blocks, so it runs in doInBackground; onPostExecute then runs on
        // the main thread and continues with the server bind.
        new AsyncTask<Object, Integer, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                String accessToken = null;
                try {
                    Log.i(TAG, "bindToGooglePlay email:"+email+" | context:"+IGGSDK.sharedInstance().getApplication());
                    // The token is requested for the given email with two OAuth2 scopes after the
                    // "oauth2:" prefix, separated by a space, using the application context held
                    // by the SDK.
                    accessToken = GoogleAuthUtil.getToken(IGGSDK.sharedInstance().getApplication(), email, "oauth2:https://www.googleapis.com/auth/plus.me https://www.googleapis.com/auth/userinfo.profile");

                    // invalidateToken removes the token from the local cache right after fetching
                    // it, so later calls fetch a fresh one; the local accessToken keeps the value
                    // just obtained and is still sent to the server.
                    GoogleAuthUtil.invalidateToken(IGGSDK.sharedInstance().getApplication(), accessToken);
                } catch (GooglePlayServicesAvailabilityException playEx) {
                    playEx.printStackTrace();
                } catch (UserRecoverableAuthException userAuthEx) {
                    // The recovery screen is started with REQUEST_CODE_RECOVER_FROM_AUTH_ERROR, so
                    // the host activity's onActivityResult has to check that code for this case.
                    activity.startActivityForResult(userAuthEx.getIntent(), REQUEST_CODE_RECOVER_FROM_AUTH_ERROR);
                    // The sentinel shares the Object result with a real token; onPostExecute tells
                    // them apart only by this exact string.
                    return "UserRecoverableAuthException";
                } catch (GoogleAuthException authEx) {
                    // GoogleAuthException, IllegalArgumentException and IOException are only
                    // printed; each leaves accessToken null, so the caller sees the token-empty
                    // error with recoverable false.
                    authEx.printStackTrace();
                } catch (IllegalArgumentException argEx) {
                    argEx.printStackTrace();
                } catch (IOException ioEx) {
                    ioEx.printStackTrace();
                }

                return accessToken;
            }

            @Override
            protected void onPostExecute(Object result) {
                // The recoverable case is reported with noneException and success false, conflict
                // false, recoverable true, so the caller must look at the flag, not the exception.
                IGGException error = IGGException.noneException();
                if (null != result) {
                    if (((String)result).equals("UserRecoverableAuthException")) {
                        listener.onBindFinished(error, false, false, true);
                    } else {
                        // A real token continues to bindThirdAccount under the open id
                        // "googleplus"; the final callback comes from there.
                        bindThirdAccount("googleplus", (String)result, listener);
                    }
                } else {
                    // no token: Play services, the network or the account refused it
                    listener.onBindFinished(IGGException.exception(IGGAccountErrorCode.GOOGLEPLAY_BIND_ERROR_FOR_TOKEN_EMPTY,"10"), false, false, false);
                }
            }
        }.execute((Void)null);
    }

    /**
     * Sends the session access key, the open id and the token through thirdAccountBind with an
     * empty fourth argument; bindWithMobilePhoneNumber uses that slot for its code. Errors here
     * use the Google Play codes whatever openId is given.
     */
    private void bindThirdAccount(String openId, String accessToken, final BindListener listener) {
        IGGLoginService service = new IGGLoginService();
        service.thirdAccountBind(IGGAccountSession.currentSession.getAccesskey(), openId, accessToken, "", new IGGLoginService.LoginOperationListener() {

            @Override
            public void onLoginOperationFinished(IGGError err, Map<String, Object> data) {
                if (err.isOccurred()) {
                    IGGException error = toThirdAccountBindException(err);
                    // Server codes 10023 and 10024 are the only ones reported with conflict true;
                    // both still carry the mapped exception and success false.
                    if (err.getErrorCode() == 10023 || err.getErrorCode() == 10024) {
                        listener.onBindFinished(error, false, true, false);
                    } else {
                        listener.onBindFinished(error, false, false, false);
                    }
                } else {
                    // The service hands back a map; an errCode entry that is missing, or null, is
                    // reported as remote-data-empty with no underlying exception.
                    String errCode = (String)data.get("errCode");
                    if (null == errCode) {
                        IGGException error = IGGException.exception(IGGAccountErrorCode.GOOGLEPLAY_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20");
                        listener.onBindFinished(error, false, false, false);
                    } else {
                        if (errCode.equals("0")) {
                            String success = (String)data.get("success");
                            IGGException error = IGGException.noneException();
                            // On "success" "1" the session flag is set before the listener runs,
                            // so code in the callback that reads the session already sees it as
                            // bound.
                            if (success.equals("1")) {
                                // bind success, update session
                                IGGAccountSession.currentSession.setHasBind(true);
                                listener.onBindFinished(error, true, false, false);
                            } else {
                                listener.onBindFinished(error, false, false, false);
                            }
                        } else {
                            // A non-zero errCode becomes the unknown error wrapping that code as
                            // its underlying exception, e.g. errCode "3" gives underlying "3".
                            IGGException error = IGGException.exception(IGGAccountErrorCode.GOOGLEPLAY_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(IGGException.exception(errCode));
                            listener.onBindFinished(error, false, false, false);
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Google Play mapper: 400, 500 and 501 get their own errors and every other code the unknown
     * one, with the raw code as the underlying exception.
     */
    private IGGException toThirdAccountBindException(IGGError err) {
        IGGException error = null;
        IGGException underlyingException = IGGException.exception(""+err.getErrorCode());
        switch (err.getErrorCode()) {
            case 400:
                error = IGGException.exception(IGGAccountErrorCode.GOOGLEPLAY_BIND_ERROR_FOR_SYSTEM_NETWORK,"32").underlyingException(underlyingException);
                break;
            case 500:
                error = IGGException.exception(IGGAccountErrorCode.GOOGLEPLAY_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20").underlyingException(underlyingException);
                break;
            case 501:
                error = IGGException.exception(IGGAccountErrorCode.GOOGLEPLAY_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20").underlyingException(underlyingException);
                break;
            default:
                error = IGGException.exception(IGGAccountErrorCode.GOOGLEPLAY_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(underlyingException);
                break;
        }
        return error;
    }
    
    /**
     * Bind a WeChat account to IGG Account.
     *
     * @param authCode the WeChat auth code for bind.
     * @param listener a callback method for asynchronous operation.
     */
    public void bindToWeChat(String authCode, final BindWeChatListener listener) {
        // WeChat goes through its own service call with the session access key and the auth code;
        // there is no open id argument.
        IGGLoginService service = new IGGLoginService();
        service.weChatAccountBind(IGGAccountSession.currentSession.getAccesskey(), authCode, new IGGLoginService.LoginOperationListener() {

            @Override
            public void onLoginOperationFinished(IGGError err, Map<String, Object> data) {
                if (err.isOccurred()) {
                    int errorCode = err.getErrorCode();
                    // The map's errCode is only logged on this path; the reported code comes from
                    // the mapped exception below.
                    Log.e("IGGAccountBind", "errCode："+data.get("errCode"));
                    String errStr = "";
                    // errStr adds human-readable text for the two codes the mapper treats
                    // specially; other codes, including 400 and 500, give an empty string.
                    switch (errorCode) {
                        case 402:
                            errStr = "invalid wechat auth code, maybe it's expired";
                            break;
                        case 200242:
                            errStr = "the wechat account had been bound to anoter IGG Id";
                            break;
                        default:
                            break;
                    }
                    IGGException error = toWeChatBindException(err);
                    // The errorCode argument is the underlying code, so 402 reports "1", 200242
                    // reports "2" and any other code its own number as text.
                    listener.onBindFinished(error, false, error.getUnderlyingException().getCode(), errStr);
                } else {
                    String errCode = (String)data.get("errCode");
                    if (null == errCode) {
                        // A missing errCode is reported as remote-data-format here, whereas the
                        // Google Play, Facebook and phone paths report it as remote-data-empty.
                        IGGException error = IGGException.exception(IGGAccountErrorCode.WECHAT_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20");
                        listener.onBindFinished(error, false, "", "");
                    } else {
                        if (errCode.equals("0")) {
                            String success = (String)data.get("success");
                            IGGException error = IGGException.noneException();
                            if (success.equals("1")) {
                                // bind success, update session
                                IGGAccountSession.currentSession.setHasBind(true);
                                listener.onBindFinished(error, true, "0", "bind success");
                            } else {
                                listener.onBindFinished(error, false, "", "");
                            }
                        } else {
                            // A non-zero errCode is passed on twice: as the underlying exception's
                            // code and as the errorCode argument.
                            IGGException error = IGGException.exception(IGGAccountErrorCode.WECHAT_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(IGGException.exception(errCode));
                            listener.onBindFinished(error, false, errCode, "");
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Beside the usual network and data-shape cases, 402 becomes underlying "1" with the
     * invalid-auth-code error and 200242 becomes underlying "2" with the already-bound error.
     */
    private IGGException toWeChatBindException(IGGError err) {
        IGGException error = null;
        IGGException underlyingException = IGGException.exception(""+err.getErrorCode());
        switch (err.getErrorCode()) {
            case 400:
                error = IGGException.exception(IGGAccountErrorCode.WECHAT_BIND_ERROR_FOR_SYSTEM_NETWORK,"32").underlyingException(underlyingException);
                break;
            case 500:
                error = IGGException.exception(IGGAccountErrorCode.WECHAT_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20").underlyingException(underlyingException);
                break;
            case 200242:
                underlyingException = IGGException.exception("2");
                error = IGGException.exception(IGGAccountErrorCode.WECHAT_BIND_ERROR_FOR_HAS_BIND,"10").underlyingException(underlyingException);
                break;
            case 501:
                error = IGGException.exception(IGGAccountErrorCode.WECHAT_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20").underlyingException(underlyingException);
                break;
            case 402:
                underlyingException = IGGException.exception(""+1);
                error = IGGException.exception(IGGAccountErrorCode.WECHAT_BIND_ERROR_FOR_INVALID_AUTH_CODE,"10").underlyingException(underlyingException);
                break;
            default:
                error = IGGException.exception(IGGAccountErrorCode.WECHAT_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(underlyingException);
                break;
        }
        return error;
    }

    /**
     * Amazon binding uses the session access key and an auth code, like WeChat, and reports
     * through BindAmazonListener.
     */
    public void bindToAmazonCount(String authCode, final BindAmazonListener listener) {
        IGGLoginService service = new IGGLoginService();
        service.amazonAccountBind(IGGAccountSession.currentSession.getAccesskey(), authCode, new IGGLoginService.LoginOperationListener() {

            @Override
            public void onLoginOperationFinished(IGGError err, Map<String, Object> data) {
                if (err.isOccurred()) {
                    int errorCode = err.getErrorCode();
                    Log.e("IGGAccountBind", "errCode："+data.get("errCode"));
                    String errStr = "";
                    switch (errorCode) {
                        case 402:
                            errStr = "invalid amazon auth code, maybe it's expired";
                            break;
                        // Only the Amazon path gives code 500 a message; it points the caller to
                        // the underlying exception for detail.
                        case 500:
                            errStr = "an exception happened, check underlying error for detail";
                            break;
                        case 200242:
                            errStr = "the amazon account had been bound to anoter IGG Id";
                            break;
                        default:
                            break;
                    }
                    IGGException error = toAmazonBindException(err);
                    listener.onBindFinished(error, false, error.getUnderlyingException().getCode(), errStr);
                } else {
                    String errCode = (String)data.get("errCode");
                    // A missing errCode and a non-zero one share one branch: both give
                    // remote-data-format with an empty errorCode and no underlying exception,
                    // unlike WeChat, which passes a non-zero code on.
                    if (null != errCode && errCode.equals("0")) {
                        String success = (String)data.get("success");
                        IGGException error = IGGException.noneException();
                        // "success" "1" marks the session bound before the callback; any other
                        // value reports failure with noneException and empty strings.
                        if (success.equals("1")) {
                            // bind success, update session
                            IGGAccountSession.currentSession.setHasBind(true);
                            listener.onBindFinished(error, true, "0", "bind success");
                        } else {
                            listener.onBindFinished(error, false, "", "");
                        }
                    } else {
                        IGGException error = IGGException.exception(IGGAccountErrorCode.AMAZON_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20");
                        listener.onBindFinished(error, false, "", "");
                    }
                }
            }
        });
    }
    
    /**
     * Amazon mapper: reads the code once, then maps 400, 402 (underlying "1"), 500, 501 and 200242
     * (underlying "2"); anything else is the unknown error with the raw number.
     */
    private IGGException toAmazonBindException(IGGError err) {
        int errorCode = err.getErrorCode();
        IGGException error = null;
        IGGException underlyingException = IGGException.exception(""+errorCode);
        switch (errorCode) {
            case 400:
                error = IGGException.exception(IGGAccountErrorCode.AMAZON_BIND_ERROR_FOR_SYSTEM_NETWORK,"32").underlyingException(underlyingException);
                break;
            case 402:
                underlyingException = IGGException.exception(""+1);
                error = IGGException.exception(IGGAccountErrorCode.AMAZON_BIND_ERROR_FOR_INVALID_AUTH_CODE,"10").underlyingException(underlyingException);
                break;
            case 500:
                error = IGGException.exception(IGGAccountErrorCode.AMAZON_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20").underlyingException(underlyingException);
                break;
            case 501:
                error = IGGException.exception(IGGAccountErrorCode.AMAZON_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20").underlyingException(underlyingException);
                break;
            case 200242:
                underlyingException = IGGException.exception(""+2);
                error = IGGException.exception(IGGAccountErrorCode.AMAZON_BIND_ERROR_FOR_HAS_BIND,"10").underlyingException(underlyingException);
                break;
            default:
                error = IGGException.exception(IGGAccountErrorCode.AMAZON_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(underlyingException);
                break;
        }
        return error;
    }
    /**
     * Bind a Facebook account to IGG Account.
     *
     * @param accessToken facebook access token
     * @param listener a callback method for asynchronous operation.
     */
    public void facebookBind(final String accessToken, final BindListener listener) {
        // Facebook uses the same thirdAccountBind call as bindThirdAccount, with open id
        // "Facebook", the caller's token and an empty fourth argument, but labels every error with
        // the Facebook codes.
        IGGLoginService service = new IGGLoginService();
        service.thirdAccountBind(IGGAccountSession.currentSession.getAccesskey(), "Facebook", accessToken, "", new IGGLoginService.LoginOperationListener() {

            @Override
            public void onLoginOperationFinished(IGGError err, Map<String, Object> data) {
                if (err.isOccurred()) {
                    IGGException error = toFacebookBindException(err);
                    // As in bindThirdAccount, 10023 and 10024 set conflict true; every other
                    // failure reports conflict false.
                    if (err.getErrorCode() == 10023 || err.getErrorCode() == 10024) {
                        listener.onBindFinished(error, false, true, false);
                    } else {
                        listener.onBindFinished(error, false, false, false);
                    }
                } else {
                    String errCode = (String)data.get("errCode");
                    // A missing errCode is the remote-data-empty error with no underlying
                    // exception and all flags false.
                    if (null == errCode) {
                        IGGException error = IGGException.exception(IGGAccountErrorCode.FACEBOOK_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20");
                        listener.onBindFinished(error, false, false, false);
                    } else {
                        if (errCode.equals("0")) {
                            String success = (String)data.get("success");
                            IGGException error = IGGException.noneException();
                            // Only "success" "1" marks the session bound; the callback then gets
                            // noneException with success true.
                            if (success.equals("1")) {
                                // bind success, update session
                                IGGAccountSession.currentSession.setHasBind(true);
                                listener.onBindFinished(error, true, false, false);
                            } else {
                                listener.onBindFinished(error, false, false, false);
                            }
                        } else {
                            // Any non-zero errCode becomes the Facebook unknown error with that
                            // code underneath; the BindListener has no string slot, so the code is
                            // reachable only through the exception.
                            IGGException error = IGGException.exception(IGGAccountErrorCode.FACEBOOK_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(IGGException.exception(errCode));
                            listener.onBindFinished(error, false, false, false);
                        }
                    }
                }
            }
        });

    }
    
    /**
     * Facebook mapper: 400, 500 and 501 get their own errors; any other code becomes the unknown
     * error with the raw code as the underlying exception.
     */
    private IGGException toFacebookBindException(IGGError err) {
        IGGException error = null;
        IGGException underlyingException = IGGException.exception(""+err.getErrorCode());
        switch (err.getErrorCode()) {
            case 400:
                error = IGGException.exception(IGGAccountErrorCode.FACEBOOK_BIND_ERROR_FOR_SYSTEM_NETWORK,"32").underlyingException(underlyingException);
                break;
            case 500:
                error = IGGException.exception(IGGAccountErrorCode.FACEBOOK_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20").underlyingException(underlyingException);
                break;
            case 501:
                error = IGGException.exception(IGGAccountErrorCode.FACEBOOK_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20").underlyingException(underlyingException);
                break;
            default:
                error = IGGException.exception(IGGAccountErrorCode.FACEBOOK_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(underlyingException);
                break;
        }
        return error;
    }

    /**
     * Binds a VK account by sending the session access key, the platform key and id and the game
     * id as a GET request to the "/vk/connect" path.
     */
    public void bindVKAccount(String platformKey,String platformId, final BindVKListener listener) {
        String url = IGGURLHelper.getWeChatAPI("/vk/connect");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_key", IGGAccountSession.currentSession.getAccesskey());
        params.put("platform_key", platformKey);
        params.put("platform_id", platformId);
        params.put("m_game_id", IGGSDK.sharedInstance().getGameId());

        IGGService service = new IGGService();
        // CGIGeneralGetRequest sends the parameters with a GET request, unlike every other request
        // in this class.
        service.CGIGeneralGetRequest(url, params, new IGGService.CGIRequestListener() {

            @Override
            public void onCGIRequestFinished(IGGError err , JSONObject result, String resultString) {
                if (err.isOccurred()) {
                    IGGException error = toVKBindException(err);
                    // A transport error always reports errorCode "404" and a null switchTo,
                    // whatever the mapped exception says.
                    listener.onBindFinished(error, false, "404", null);
                } else {
                    String errCode = "";
                    try {
                        errCode = result.getString("errCode");
                        Log.i("bindVKAccount", "errCode:"+errCode);
                        // errStr is read with getString, so a response that has errCode but lacks
                        // errStr throws JSONException and is reported as the "401" case.
                        Log.i("bindVKAccount", "codeDescription:" + result.getString("errStr"));

                        int iErrCode = Integer.parseInt(errCode);
                        if(iErrCode == 0){
                            // The answer sits under result then "0", with "hasbind" and "iggid";
                            // both are required, and either missing leads to the "401" case.
                            JSONObject jo = result.getJSONObject("result").getJSONObject("0");
                            String hasbindValue = jo.getString("hasbind");
                            String iggid = jo.getString("iggid");
                            String sessionIggId = IGGAccountSession.currentSession.getIGGId();

                            String errMessage = "";
                            boolean success = false;
                            // The bound id must equal the session's own: a different id (or a null
                            // session id) reports "1001"; the same id with hasbind other than "1"
                            // reports "1002"; same id and "1" succeeds.
                            if(iggid.equals(sessionIggId)){
                                if(hasbindValue != null && hasbindValue.equals("1")){
                                    success = true;
                                    errMessage = "bind successful";
                                }
                                else {
                                    errCode = "1002";
                                    errMessage = "bind failed";
                                    success = false;
                                }
                            }
                            else{
                                errMessage = "bind failed. VK account has Bound";
                                errCode = "1001";
                                success = false;
                            }
                            // As in the other bind methods, only a bind that succeeded marks the
                            // session bound; a failed one leaves it as it was.
                            if (success) {
                                IGGAccountSession.currentSession.setHasBind(true);
                            }
                            // Every outcome of code 0 carries noneException; on success errCode is
                            // still the server's "0", so callers read success and the code
                            // together.
                            IGGException error = IGGException.noneException();
                            listener.onBindFinished(error, success, errCode, errMessage);
                        }
                        else {
                            // A non-zero code is reported as the VK unknown error wrapping that
                            // code, with the code also in errorCode and a null switchTo.
                            IGGException underlyingException = IGGException.exception("" + iErrCode);
                            IGGException error = IGGException.exception(IGGAccountErrorCode.VK_BIND_ERROR_FOR_UNKNOW, "10").underlyingException(underlyingException);
                            listener.onBindFinished(error, false, errCode, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("bindVKAccount", "errCode:401");
                        // An unreadable response is built from a literal code, not an
                        // IGGAccountErrorCode constant, and carries no underlying exception; the
                        // caller gets "401".
                        IGGException error = IGGException.exception("1021028002","20");
                        listener.onBindFinished(error, false, "401", null);
                    }
                }
            }
        });
    }
    
    /**
     * VK mapper: 400, 500 and 501 get their own errors and every other code the unknown one,
     * keeping the raw code as the underlying exception.
     */
    private IGGException toVKBindException(IGGError err) {
        IGGException error = null;
        IGGException underlyingException = IGGException.exception(""+err.getErrorCode());
        switch (err.getErrorCode()) {
            case 400:
                error = IGGException.exception(IGGAccountErrorCode.VK_BIND_ERROR_FOR_SYSTEM_NETWORK,"32").underlyingException(underlyingException);
                break;
            case 500:
                error = IGGException.exception(IGGAccountErrorCode.VK_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20").underlyingException(underlyingException);
                break;
            case 501:
                error = IGGException.exception(IGGAccountErrorCode.VK_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20").underlyingException(underlyingException);
                break;
            default:
                error = IGGException.exception(IGGAccountErrorCode.VK_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(underlyingException);
                break;
        }
        return error;
    }
    /**
     * Bind a Twitter account to IGG Account.<br>
     * 
     * @param platformKey the Twitter platform key, must not be empty.
     * @param platformId the Twitter platform id, must not be empty.
     * @param platformSecret the Twitter platform secret.
     * @param listener a callback method for asynchronous operation.
     */
    public void bindTwitterAccount(String platformKey, String platformId, String platformSecret, final IGGBindListener listener) {
        // Both checks run before any request, so on empty input the listener is called at once on
        // the caller's thread with a null errorCode and a fixed message.
        if (platformKey == null || platformKey.equals("")) {
            IGGException error = IGGException.exception(IGGAccountErrorCode.TWITTER_BIND_ERROR_FOR_PLATFORMKEY_EMPTY,"10");
            listener.onBindFinished(error, false, null, "platformKey is empty");
            return;
        }

        if (platformId == null || platformId.equals("")) {
            IGGException error = IGGException.exception(IGGAccountErrorCode.TWITTER_BIND_ERROR_FOR_PLATFORMID_EMPTY,"10");
            listener.onBindFinished(error, false, null, "platformId is empty");
            return;
        }
        
        // The Twitter request is described by an IGGLoginInfo: game id, type "Twitter", the
        // platform key as the third-party access key, the platform id and secret, and the session
        // access key.
        IGGLoginInfo loginInfo = new IGGLoginInfo();
        loginInfo.setGameId(IGGSDK.sharedInstance().getGameId());
        loginInfo.setType("Twitter");
        loginInfo.setRdAccessKey(platformKey);
        loginInfo.setPlatformId(platformId);
        // platformSecret is passed as given; unlike key and id it is not checked for null or
        // empty.
        loginInfo.setPlatformSecret(platformSecret);
        loginInfo.setAccessKey(IGGAccountSession.currentSession.getAccesskey());
        IGGLoginService service = new IGGLoginService();
        // thirdAccountCommonBind reports through BindThirdAccoutListener, whose callback has the
        // same error-plus-map shape as the other login-service listeners.
        service.thirdAccountCommonBind(loginInfo, new IGGLoginService.BindThirdAccoutListener() {

            @Override
            public void onBindFinished(IGGError err, Map<String, Object> data) {
                if (err.isOccurred()) {
                    int errorCode = err.getErrorCode();
                    Log.e("IGGAccountBind", "errCode："+data.get("errCode"));
                    String errStr = "";
                    // errStr carries text only for 402 and 200242, the two codes the Twitter
                    // mapper rewrites.
                    switch (errorCode) {
                        case 402:
                            errStr = "invalid Twitter auth code, maybe it's expired";
                            break;
                        case 200242:
                            errStr = "the Twitter account had been bound to anoter IGG Id";
                            break;
                        default:
                            break;
                    }
                    IGGException error = toTwitterBindException(err);
                    // The errorCode argument is the mapped underlying code: 402 reports "1",
                    // 200242 "2", others their own number.
                    listener.onBindFinished(error, false, error.getUnderlyingException().getCode(), errStr);
                } else {
                    String errCode = (String)data.get("errCode");
                    // A missing errCode is the remote-data-format error with empty strings and no
                    // underlying exception.
                    if (null == errCode) {
                        IGGException error = IGGException.exception(IGGAccountErrorCode.TWITTER_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20");
                        listener.onBindFinished(error, false, "", "");
                    } else {
                        if (errCode.equals("0")) {
                            String success = (String)data.get("success");
                            IGGException error = IGGException.noneException();
                            // Only "success" "1" marks the session bound and reports "0" with
                            // "bind success"; other values report failure with empty strings.
                            if (success.equals("1")) {
                                // bind success, update session
                                IGGAccountSession.currentSession.setHasBind(true);
                                listener.onBindFinished(error, true, "0", "bind success");
                            } else {
                                listener.onBindFinished(error, false, "", "");
                            }
                        } else {
                            // A non-zero errCode is carried both as underlying exception and as
                            // the errorCode argument.
                            IGGException error = IGGException.exception(IGGAccountErrorCode.TWITTER_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(IGGException.exception(errCode));
                            listener.onBindFinished(error, false, errCode, "");
                        }
                    }
                }
            }
        });
    }

    /**
     * Twitter mapper: 402 becomes underlying "1", 200242 underlying "2"; 400, 500 and 501 keep the
     * raw code under their own errors, and anything else is the unknown error.
     */
    private IGGException toTwitterBindException(IGGError err) {
        IGGException error = null;
        IGGException underlyingException = IGGException.exception(""+err.getErrorCode());
        switch (err.getErrorCode()) {
            case 400:
                error = IGGException.exception(IGGAccountErrorCode.TWITTER_BIND_ERROR_FOR_SYSTEM_NETWORK,"32").underlyingException(underlyingException);
                break;
            case 500:
                error = IGGException.exception(IGGAccountErrorCode.TWITTER_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20").underlyingException(underlyingException);
                break;
            case 200242:
                underlyingException = IGGException.exception("2");
                error = IGGException.exception(IGGAccountErrorCode.TWITTER_BIND_ERROR_FOR_HAS_BIND,"10").underlyingException(underlyingException);
                break;
            case 501:
                error = IGGException.exception(IGGAccountErrorCode.TWITTER_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20").underlyingException(underlyingException);
                break;
            case 402:
                underlyingException = IGGException.exception(""+1);
                error = IGGException.exception(IGGAccountErrorCode.TWITTER_BIND_ERROR_FOR_INVALID_AUTH_CODE,"10").underlyingException(underlyingException);
                break;
            default:
                error = IGGException.exception(IGGAccountErrorCode.TWITTER_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(underlyingException);
                break;
        }
        return error;
    }

    /**
     * Line binding follows bindTwitterAccount but takes no platform secret; empty key or id is
     * rejected before any request is sent.
     */
    public void bindLineAccount(String platformKey, String platformId, final IGGBindListener listener) {
        if (platformKey == null || platformKey.equals("")) {
            IGGException error = IGGException.exception(IGGAccountErrorCode.LINE_BIND_ERROR_FOR_PLATFORMKEY_EMPTY,"10");
            listener.onBindFinished(error, false, null, "platformKey is empty");
            return;
        }

        if (platformId == null || platformId.equals("")) {
            // The empty-id error is built from a literal code rather than a LINE constant;
            // bindInstagramAccount uses the same literal.
            IGGException error = IGGException.exception("1021021208","10");
            listener.onBindFinished(error, false, null, "platformId is empty");
            return;
        }

        IGGLoginInfo loginInfo = new IGGLoginInfo();
        loginInfo.setGameId(IGGSDK.sharedInstance().getGameId());
        // The type "Line" selects the platform for thirdAccountCommonBind; the rest of the login
        // info is filled as for Twitter, minus the secret.
        loginInfo.setType("Line");
        loginInfo.setRdAccessKey(platformKey);
        loginInfo.setPlatformId(platformId);
        loginInfo.setAccessKey(IGGAccountSession.currentSession.getAccesskey());
        IGGLoginService service = new IGGLoginService();
        service.thirdAccountCommonBind(loginInfo, new IGGLoginService.BindThirdAccoutListener() {

            @Override
            public void onBindFinished(IGGError err, Map<String, Object> data) {
                if (err.isOccurred()) {
                    int errorCode = err.getErrorCode();
                    Log.e("IGGAccountBind", "errCode："+data.get("errCode"));
                    String errStr = "";
                    switch (errorCode) {
                        case 402:
                            errStr = "invalid Line auth code, maybe it's expired";
                            break;
                        case 200242:
                            errStr = "the Line account had been bound to anoter IGG Id";
                            break;
                        default:
                            break;
                    }
                    IGGException error = toLineBindException(err);
                    // The errorCode argument is the mapped underlying code, so 402 arrives as "1"
                    // and 200242 as "2".
                    listener.onBindFinished(error, false, error.getUnderlyingException().getCode(), errStr);
                } else {
                    String errCode = (String)data.get("errCode");
                    if (null == errCode) {
                        IGGException error = IGGException.exception(IGGAccountErrorCode.LINE_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20");
                        listener.onBindFinished(error, false, "", "");
                    } else {
                        if (errCode.equals("0")) {
                            String success = (String)data.get("success");
                            IGGException error = IGGException.noneException();
                            // Only "success" "1" marks the session bound before reporting "0" with
                            // "bind success".
                            if (success.equals("1")) {
                                // bind success, update session
                                IGGAccountSession.currentSession.setHasBind(true);
                                listener.onBindFinished(error, true, "0", "bind success");
                            } else {
                                listener.onBindFinished(error, false, "", "");
                            }
                        } else {
                            IGGException error = IGGException.exception(IGGAccountErrorCode.LINE_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(IGGException.exception(errCode));
                            listener.onBindFinished(error, false, errCode, "");
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Line mapper, same table as the Twitter one: 402 gives underlying "1", 200242 gives "2",
     * other codes keep their number.
     */
    private IGGException toLineBindException(IGGError err) {
        IGGException error = null;
        IGGException underlyingException = IGGException.exception(""+err.getErrorCode());
        switch (err.getErrorCode()) {
            case 400:
                error = IGGException.exception(IGGAccountErrorCode.LINE_BIND_ERROR_FOR_SYSTEM_NETWORK,"32").underlyingException(underlyingException);
                break;
            case 500:
                error = IGGException.exception(IGGAccountErrorCode.LINE_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20").underlyingException(underlyingException);
                break;
            case 200242:
                underlyingException = IGGException.exception("2");
                error = IGGException.exception(IGGAccountErrorCode.LINE_BIND_ERROR_FOR_HAS_BIND,"10").underlyingException(underlyingException);
                break;
            case 501:
                error = IGGException.exception(IGGAccountErrorCode.LINE_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20").underlyingException(underlyingException);
                break;
            case 402:
                underlyingException = IGGException.exception(""+1);
                error = IGGException.exception(IGGAccountErrorCode.LINE_BIND_ERROR_FOR_INVALID_AUTH_CODE,"10").underlyingException(underlyingException);
                break;
            default:
                error = IGGException.exception(IGGAccountErrorCode.LINE_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(underlyingException);
                break;
        }
        return error;
    }
    /**
     * Bind a mobile phone number to IGG Account.
     *
     * @param phone the telphone phone.
     * @param code  the identifying code.
     */
    public void bindWithMobilePhoneNumber(String phone, final String code, final BindListener listener) {

        // The phone number goes in the token slot of thirdAccountBind under the open id
        // "phone_no", and the verification code fills the fourth argument that the Google Play and
        // Facebook calls leave empty.
        IGGLoginService service = new IGGLoginService();
        service.thirdAccountBind(IGGAccountSession.currentSession.getAccesskey(), "phone_no", phone, code, new IGGLoginService.LoginOperationListener() {

            @Override
            public void onLoginOperationFinished(IGGError err, Map<String, Object> data) {
                if (err.isOccurred()) {
                    IGGException error = toMobilePhoneBindException(err);
                    // 10023 and 10024 are reported with conflict true, as in the other
                    // BindListener paths.
                    if (err.getErrorCode() == 10023 || err.getErrorCode() == 10024) {
                        listener.onBindFinished(error, false, true, false);
                    } else {
                        listener.onBindFinished(error, false, false, false);
                    }
                } else {
                    String errCode = (String)data.get("errCode");
                    if (null == errCode) {
                        // A missing errCode is the remote-data-empty error with no underlying
                        // exception.
                        IGGException error = IGGException.exception(IGGAccountErrorCode.MOBILE_PHONE_NUMBER_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20");
                        listener.onBindFinished(error, false, false, false);
                    } else {
                        if (errCode.equals("0")) {
                            String success = (String)data.get("success");
                            IGGException error = IGGException.noneException();
                            // Only "success" "1" marks the session bound; the callback then
                            // reports success true with noneException.
                            if (success.equals("1")) {
                                // bind success, update session
                                IGGAccountSession.currentSession.setHasBind(true);
                                listener.onBindFinished(error, true, false, false);
                            } else {
                                listener.onBindFinished(error, false, false, false);
                            }
                        } else {
                            // A non-zero errCode is wrapped as the underlying exception of the
                            // phone unknown error; BindListener has no string slot for it.
                            IGGException error = IGGException.exception(IGGAccountErrorCode.MOBILE_PHONE_NUMBER_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(IGGException.exception(errCode));
                            listener.onBindFinished(error, false, false, false);
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Phone mapper: 400, 500 and 501 get their own errors and every other code the unknown one,
     * with the raw code underneath.
     */
    private IGGException toMobilePhoneBindException(IGGError err) {
        IGGException error = null;
        IGGException underlyingException = IGGException.exception(""+err.getErrorCode());
        switch (err.getErrorCode()) {
            case 400:
                error = IGGException.exception(IGGAccountErrorCode.MOBILE_PHONE_NUMBER_BIND_ERROR_FOR_SYSTEM_NETWORK,"32").underlyingException(underlyingException);
                break;
            case 500:
                error = IGGException.exception(IGGAccountErrorCode.MOBILE_PHONE_NUMBER_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20").underlyingException(underlyingException);
                break;
            case 501:
                error = IGGException.exception(IGGAccountErrorCode.MOBILE_PHONE_NUMBER_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20").underlyingException(underlyingException);
                break;
            default:
                error = IGGException.exception(IGGAccountErrorCode.MOBILE_PHONE_NUMBER_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(underlyingException);
                break;
        }
        return error;
    }
    /**
     * Request a verification code sender for mobile phone number binding operation.
     *
     * @param phone       telphone phone.
     * @return a sender of verification code.
     */
    public IGGMobilePhoneNumberVerficationCodeSender verificationCodeSenderOfMobilePhoneNumberBind(String phone) {
        // Each call returns a new sender set up for the bind scene; this class keeps no reference
        // to it, so the caller drives it and then passes the received code to
        // bindWithMobilePhoneNumber.
        IGGMobilePhoneNumberVerficationCodeSender verificationCodeSender = new IGGMobilePhoneNumberVerficationCodeSender();
        verificationCodeSender.init(phone, IGGMobilePhoneNumberVerficationCodeSender.IGGMobilePhoneNumberVerficationCodeSceneType.BIND);
        return verificationCodeSender;
    }

    /**
     * Instagram binding follows bindLineAccount: the same empty checks, then a login info of type
     * "Instagram" with no platform secret.
     */
    public void bindInstagramAccount(String platformKey, String platformId, final IGGBindListener listener) {
        if (platformKey == null || platformKey.equals("")) {
            IGGException error = IGGException.exception(IGGAccountErrorCode.INSTAGRAM_BIND_ERROR_FOR_PLATFORMKEY_EMPTY,"10");
            listener.onBindFinished(error, false, null, "platformKey is empty");
            return;
        }

        // An empty id uses the same literal error code as in bindLineAccount, not an INSTAGRAM
        // constant.
        if (platformId == null || platformId.equals("")) {
            IGGException error = IGGException.exception("1021021208","10");
            listener.onBindFinished(error, false, null, "platformId is empty");
            return;
        }

        IGGLoginInfo loginInfo = new IGGLoginInfo();
        loginInfo.setGameId(IGGSDK.sharedInstance().getGameId());
        loginInfo.setType("Instagram");
        loginInfo.setRdAccessKey(platformKey);
        loginInfo.setPlatformId(platformId);
        loginInfo.setAccessKey(IGGAccountSession.currentSession.getAccesskey());
        IGGLoginService service = new IGGLoginService();
        service.thirdAccountCommonBind(loginInfo, new IGGLoginService.BindThirdAccoutListener() {

            @Override
            public void onBindFinished(IGGError err, Map<String, Object> data) {
                if (err.isOccurred()) {
                    int errorCode = err.getErrorCode();
                    Log.e("IGGAccountBind", "errCode："+data.get("errCode"));
                    String errStr = "";
                    // errStr has text only for 402 and 200242, matching the two codes the mapper
                    // rewrites.
                    switch (errorCode) {
                        case 402:
                            errStr = "invalid Instagram auth code, maybe it's expired";
                            break;
                        case 200242:
                            errStr = "the Instagram account had been bound to anoter IGG Id";
                            break;
                        default:
                            break;
                    }
                    IGGException error = toInstagramBindException(err);
                    // The errorCode argument is the mapped underlying code: 402 reports "1",
                    // 200242 reports "2".
                    listener.onBindFinished(error, false, error.getUnderlyingException().getCode(), errStr);
                } else {
                    String errCode = (String)data.get("errCode");
                    if (null == errCode) {
                        IGGException error = IGGException.exception(IGGAccountErrorCode.INSTAGRAM_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20");
                        listener.onBindFinished(error, false, "", "");
                    } else {
                        if (errCode.equals("0")) {
                            String success = (String)data.get("success");
                            IGGException error = IGGException.noneException();
                            // Only "success" "1" marks the session bound and reports "0" with
                            // "bind success".
                            if (success.equals("1")) {
                                // bind success, update session
                                IGGAccountSession.currentSession.setHasBind(true);
                                listener.onBindFinished(error, true, "0", "bind success");
                            } else {
                                listener.onBindFinished(error, false, "", "");
                            }
                        } else {
                            // A non-zero errCode becomes the Instagram unknown error and is also
                            // passed as the errorCode argument.
                            IGGException error = IGGException.exception(IGGAccountErrorCode.INSTAGRAM_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(IGGException.exception(errCode));
                            listener.onBindFinished(error, false, errCode, "");
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Instagram mapper, same table as Twitter and Line: 402 becomes underlying "1", 200242
     * underlying "2", and other codes keep their raw number under the matching error.
     */
    private IGGException toInstagramBindException(IGGError err) {
        IGGException error = null;
        IGGException underlyingException = IGGException.exception(""+err.getErrorCode());
        switch (err.getErrorCode()) {
            case 400:
                error = IGGException.exception(IGGAccountErrorCode.INSTAGRAM_BIND_ERROR_FOR_SYSTEM_NETWORK,"32").underlyingException(underlyingException);
                break;
            case 500:
                error = IGGException.exception(IGGAccountErrorCode.INSTAGRAM_BIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20").underlyingException(underlyingException);
                break;
            case 200242:
                underlyingException = IGGException.exception("2");
                error = IGGException.exception(IGGAccountErrorCode.INSTAGRAM_BIND_ERROR_FOR_HAS_BIND,"10").underlyingException(underlyingException);
                break;
            case 501:
                error = IGGException.exception(IGGAccountErrorCode.INSTAGRAM_BIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20").underlyingException(underlyingException);
                break;
            case 402:
                underlyingException = IGGException.exception(""+1);
                error = IGGException.exception(IGGAccountErrorCode.INSTAGRAM_BIND_ERROR_FOR_INVALID_AUTH_CODE,"10").underlyingException(underlyingException);
                break;
            default:
                error = IGGException.exception(IGGAccountErrorCode.INSTAGRAM_BIND_ERROR_FOR_UNKNOW,"10").underlyingException(underlyingException);
                break;
        }
        return error;
    }

}
