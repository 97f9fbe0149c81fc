/*
 * Drives a three-step account transfer against the server. registerForTransfer, run with the
 * source account's access key, uploads a profile as JSON and receives a transfer token with a
 * validity period. registrationOf exchanges that token for the stored profile, and transfer then
 * submits the token to complete the move. Each call posts its parameters to its own endpoint
 * through a new IGGService and cuts the last 32 characters off a successful body before parsing it
 * as JSON. Transport errors are translated by a per-operation helper, and only registerForTransfer
 * updates the registration field that stop() uses.
 */
package com.syvitia.sdk.account.transfer;

import android.util.Log;

import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.account.error.IGGAccountErrorCode;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.service.IGGService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IGG账号转移代理类，用于更换设备，账号合并等场景。
 */
public class IGGAccountTransferAgent {
    private static final String TAG = "IGGAccountTransferAgent";
    
    //账号转移注册信息，有效期由注册时服务器返回的period_of_validity控制。
    IGGAccountTransferRegistration registration;
    //游戏ID
    String gameId;
    
    /**
     * IGGAccountTransferAgent的构造函数
     * @param gameId 游戏ID。
     */
    public IGGAccountTransferAgent(String gameId) {
        // Sent as m_game_id with every request this agent makes.
        this.gameId = gameId ;
    }

    /**
     * Requests a transfer token for the participator's account. On success the listener gets a
     * registration with the token, expiry and profile. On a business or format error it gets a
     * registration with an empty token and no expiry, and on a transport error it gets a null
     * registration.
     */
    public void registerForTransfer(IGGAccountTransferParticipator participator, IGGAccountTransferRegistrationProfile profile, IGGAccountTransferRegistrationListener listener){
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("m_game_id", gameId);
        Log.i(TAG, "registerForTransfer m_game_id:" + gameId);
        
        paramMap.put("access_key", participator.getAccessKey());//登录参与者的accesskey,本人获取
        
        // The profile is serialized here, before the request starts, so later changes to the
        // profile object do not affect what is sent.
        paramMap.put("m_transfer_data",profile.toJSONString());
        Log.i(TAG, "registerForTransfer m_transfer_data:" + profile.toJSONString());
        
        new IGGService().postRequest(IGGURLHelper.getCGIURL("/public/getTransferKey"), paramMap,
                new IGGService.GeneralRequestListener(){

                    @Override
                    public void onGeneralRequestFinished(IGGError error, Integer statusCode, String data) {
                        
                        // A transport error reports a null registration and leaves the stored
                        // registration field unchanged.
                        if(error.isOccurred()){
                            listener.onCompleted(registerException(error), null);
                        }else{
                            Log.i("registerForTransfer",data);
                            // The body must be at least 32 characters long; its final 32 are cut
                            // off, and the remainder must be a JSON object.
                            data = data.substring(0, data.length() - 32);
                            
                            try {
                                JSONObject dataJson = new JSONObject(data);
                                String errCode = dataJson.getString("errCode");
                                // errCode is compared as a string, so only the exact text "0"
                                // counts as success.
                                if ( errCode.equals("0") ) {
                                    //成功的情况
                                    JSONObject result = dataJson.getJSONObject("result");
                                    JSONObject result_0 = result.getJSONObject("0");
                                    
                                    String transferToken = result_0.getString("return");
                                    // period_of_validity is taken as seconds: a value of 600 puts
                                    // the expiry ten minutes after the reply is handled, measured
                                    // on the device clock.
                                    long period_of_validity = result_0.getLong("period_of_validity");
                                    long now = System.currentTimeMillis();
                                    Date expireDate = new Date(now+period_of_validity*1000);
                                    Log.i(TAG, "registerForTransfer expire date:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(expireDate));
                                    
                                    // Stored in the field before the listener runs, so a stop()
                                    // call made from inside the callback already reaches this
                                    // registration.
                                    registration = new IGGAccountTransferRegistration(transferToken, expireDate, profile);
                                    listener.onCompleted(IGGException.noneException(),registration);
                                    
                                } else {
                                    //错误的情况
                                    dataJson.getString("errStr");
                                    // The errStr lookup just above throws if that field is
                                    // missing, which sends the reply to the format-error branch
                                    // instead. This business-error result keeps the profile and
                                    // wraps the server's errCode as the underlying exception.
                                    registration = new IGGAccountTransferRegistration("", null, profile);
                                    IGGException rootException = IGGException.exception(errCode);
                                    listener.onCompleted(IGGException.exception(IGGAccountErrorCode.GETTRANSFERKEY_ERROR_FOR_BUSINESS_ERROR , "10").underlyingException(rootException),registration);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                // A malformed reply still yields a registration holding the
                                // profile, with an empty token and no expiry date.
                                registration = new IGGAccountTransferRegistration("", null, profile);
                                listener.onCompleted(IGGException.exception(IGGAccountErrorCode.GETTRANSFERKEY_ERROR_FOR_REMOTE_DATA_FORMAT,"20"),registration);
                            }
                            
                        }
                        
                    }
                });
    }
    
    /**
     * Halts the countdown timer of the last stored registration, if there is one and its timer was
     * created through getCountdownTimer.
     */
    public void stop(){
        if(registration != null){
            registration.stop();
        }
    }
    
    /**
     * 注册后，会获得一个账号转移令牌，该令牌可用于在其它设备通过registrationOf，获取到本次账号转移的相关信息。
     * @param transferToken 账号转移令牌
     * @param participator 注册转移参与方
     * @param listener 注册结果监听
     */
    public void registrationOf(String transferToken, IGGAccountTransferParticipator participator, final IGGAccountTransferRegistrationListener listener){
        
        // The participator's access key authenticates the lookup, and m_key carries the token from
        // registerForTransfer.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("m_game_id", gameId);
        paramMap.put("access_key", participator.getAccessKey());
        paramMap.put("m_key",transferToken);
        
        new IGGService().postRequest(IGGURLHelper.getCGIURL("public/getTransferData"), paramMap, new IGGService.GeneralRequestListener() {
            
            @Override
            public void onGeneralRequestFinished(IGGError error, Integer responseCode, String data) {
                // A transport error gives a null registration, unlike parse and business failures,
                // which still return one.
                if(error.isOccurred()){
                    //返回错误
                    listener.onCompleted(registrationOfException(error),null);
                } else {
                    //返回成功
                    //去除尾部32个字符
                    String body = data.substring(0, data.length()-32);
                    //保存解析的数据，最后返回到listener里面。
                    IGGAccountTransferRegistrationProfile profile = new IGGAccountTransferRegistrationProfile();
                    
                    try {
                        Log.i("IGGAccountTransferAgent", "registrationOf result:"+body);
                        JSONObject dataJson = new JSONObject(body);
                        String errCode = dataJson.getString("errCode");
                        
                        if(errCode.equals("0") ){
                            //成功的情况
                            JSONObject result = dataJson.getJSONObject("result");
                            // m_transfer_data arrives as a string holding JSON, so it is parsed a
                            // second time. It must contain name, iggid, an integer version and an
                            // extra object; otherwise a JSONException reports a format error.
                            String m_transfer_data = result.getString("m_transfer_data");
                            
                            JSONObject transferData = new JSONObject(m_transfer_data);
                            
                            String name = transferData.getString("name");
                            String iggid = transferData.getString("iggid");
                            int version = transferData.getInt("version");
                            profile.setVersion(version);
                            profile.setName(name);
                            profile.setIGGId(iggid);
                            
                            // Each extra value is read with getString, so the rebuilt map holds
                            // strings only, keyed as in the uploaded profile.
                            HashMap extra = new HashMap();
                            JSONObject extraJson = transferData.getJSONObject("extra");
                            Iterator<String> it = extraJson.keys();
                            while(it.hasNext()){
                                String key = it.next();
                                Log.e("registrationOf", key);
                                Log.e("registrationOf", extraJson.getString(key));
                                extra.put(key, extraJson.getString(key));
                            }
                            profile.setExtra(extra);
                            
                            // The registration returned here keeps the caller's token but has no
                            // expiry date, so a countdown timer taken from it never starts.
                            IGGAccountTransferRegistration transferRegistration = new IGGAccountTransferRegistration(transferToken, null, profile);
                            listener.onCompleted(IGGException.noneException(), transferRegistration);
                        } else {
                            //错误的情况
                            IGGAccountTransferRegistration transferRegistration = new IGGAccountTransferRegistration(transferToken, null, profile);
                            IGGException rootException = IGGException.exception(errCode);
                            listener.onCompleted(IGGException.exception(IGGAccountErrorCode.GETTRANSFERDATA_ERROR_FOR_BUSINESS_ERROR , "10").underlyingException(rootException),transferRegistration);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        // The profile may already hold name, iggid and version if parsing failed
                        // later, at the extra object.
                        IGGAccountTransferRegistration transferRegistration = new IGGAccountTransferRegistration(transferToken, null, profile);
                        listener.onCompleted(IGGException.exception(IGGAccountErrorCode.GETTRANSFERDATA_ERROR_FOR_REMOTE_DATA_FORMAT,"20"),transferRegistration);
                    }
                }
            }
            
        });

    }
    
    /**
     * 在registrationOf之后，可以调用本接口完成转移。
     * @param registration 本次转移的注册信息
     * @param participator 注册转移参与方
     * @param listener  转移监听
     */
    public void transfer(IGGAccountTransferRegistration registration, IGGAccountTransferParticipator participator, final IGGAccountTransferListener listener){
        
        // Only the registration's token is sent; its profile and expiry are not used here.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("m_game_id", gameId);
        paramMap.put("access_key", participator.getAccessKey());
        paramMap.put("m_key", registration.getTransferToken());
        paramMap.put("only", "1");
       
        
        new IGGService().postRequest(IGGURLHelper.getCGIURL("public/Transfer"), paramMap, new IGGService.GeneralRequestListener() {
            
            @Override
            public void onGeneralRequestFinished(IGGError error, Integer statusCode, String data) {
                if(error.isOccurred()){
                    // Transport errors are mapped by transferException; the listener receives only
                    // an exception, since a transfer returns no data.
                    listener.onCompleted(transferException(error));
                } else {
                    //去除尾部32个字符
                    String body = data.substring(0, data.length()-32);
                    // The body has already lost its last 32 characters; a JSONException anywhere
                    // in this block is reported as a transfer format error.
                    try {
                        
                        JSONObject dataJson = new JSONObject(body);
                        String errCode = dataJson.getString("errCode");
                        // Success needs both errCode "0" and a result.return of "1"; any other
                        // return value reports a failure even though the request itself went
                        // through. errCode "100022" maps to the same-IGG-ID error, and other codes
                        // map to the unknown error, each wrapping the server code.
                        if(errCode.equals("0")){
                            JSONObject result = dataJson.getJSONObject("result");
                            String isTransferSuccess = result.getString("return");
                            if(isTransferSuccess.equals("1")){
                                listener.onCompleted(IGGException.noneException());
                            } else {
                                listener.onCompleted(IGGException.exception(IGGAccountErrorCode.TRANSFER_ERROR_FOR_TRANSFER_BUT_REQUEST_OK ,"10"));
                            }
                        } else if(errCode.equals("100022")){
                            
                            IGGException rootException = IGGException.exception(errCode);
                            listener.onCompleted(IGGException.exception(IGGAccountErrorCode.TRANSFER_ERROR_FOR_SAME_IGGID ,"10").underlyingException(rootException));
                        } else {
                            IGGException rootException = IGGException.exception(errCode);
                            listener.onCompleted(IGGException.exception(IGGAccountErrorCode.TRANSFER_ERROR_FOR_UNKNOW ,"10").underlyingException(rootException));
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        listener.onCompleted(IGGException.exception(IGGAccountErrorCode.TRANSFER_ERROR_FOR_REMOTE_DATA_FORMAT,"20"));
                    }
                    
                }
            }
            
        });
    }
    
    /**
     * Uses the same code mapping as the other helpers but with transfer error codes: 400 as
     * network, 500 as empty data, 501 as bad format, and anything else as unknown. The raw code is
     * kept as the underlying exception.
     */
    private IGGException transferException(IGGError error){
        IGGException rootException = IGGException.exception("" + error.getErrorCode());
        IGGException exception;
        switch (error.getErrorCode()) {
        case 400:
            exception = IGGException.exception(IGGAccountErrorCode.TRANSFER_ERROR_FOR_SYSTEM_NETWORK,"32");
            exception = exception.underlyingException(rootException);
            break;
        case 500:
            exception = IGGException.exception(IGGAccountErrorCode.TRANSFER_ERROR_FOR_REMOTE_DATA_EMPTY,"20");
            exception = exception.underlyingException(rootException);
            break;
        case 501:
            exception = IGGException.exception(IGGAccountErrorCode.TRANSFER_ERROR_FOR_REMOTE_DATA_FORMAT,"20");
            exception = exception.underlyingException(rootException);
            break;
        default:
            exception = IGGException.exception(IGGAccountErrorCode.TRANSFER_ERROR_FOR_UNKNOW, "10");
            exception = exception.underlyingException(rootException);
            break;
        }
        return exception;
    }
    
    /**
     * Mapping for registrationOf transport errors; for example, a 500 yields the empty-remote-data
     * error with "500" underneath.
     */
    private IGGException registrationOfException(IGGError error){
        IGGException rootException = IGGException.exception("" + error.getErrorCode());
        IGGException exception;
        switch (error.getErrorCode()) {
        case 400:
            exception = IGGException.exception(IGGAccountErrorCode.GETTRANSFERDATA_ERROR_FOR_SYSTEM_NETWORK,"32");
            exception = exception.underlyingException(rootException);
            break;
        case 500:
            exception = IGGException.exception(IGGAccountErrorCode.GETTRANSFERDATA_ERROR_FOR_REMOTE_DATA_EMPTY,"20");
            exception = exception.underlyingException(rootException);
            break;
        case 501:
            exception = IGGException.exception(IGGAccountErrorCode.GETTRANSFERDATA_ERROR_FOR_REMOTE_DATA_FORMAT,"20");
            exception = exception.underlyingException(rootException);
            break;
        default:
            exception = IGGException.exception(IGGAccountErrorCode.GETTRANSFERDATA_ERROR_FOR_UNKNOW, "10");
            exception = exception.underlyingException(rootException);
            break;
        }
        return exception;
    }
    
    /**
     * Mapping for registerForTransfer transport errors; for example, a 401 falls to the default
     * case and yields the unknown error with "401" underneath.
     */
    private IGGException registerException(IGGError error){
        IGGException rootException = IGGException.exception("" + error.getErrorCode());
        IGGException exception;
        switch (error.getErrorCode()) {
        case 400:
            exception = IGGException.exception(IGGAccountErrorCode.GETTRANSFERKEY_ERROR_FOR_SYSTEM_NETWORK,"32");
            exception = exception.underlyingException(rootException);
            break;
        case 500:
            exception = IGGException.exception(IGGAccountErrorCode.GETTRANSFERKEY_ERROR_FOR_REMOTE_DATA_EMPTY,"20");
            exception = exception.underlyingException(rootException);
            break;
        case 501:
            exception = IGGException.exception(IGGAccountErrorCode.GETTRANSFERKEY_ERROR_FOR_REMOTE_DATA_FORMAT,"20");
            exception = exception.underlyingException(rootException);
            break;
        default:
            exception = IGGException.exception(IGGAccountErrorCode.GETTRANSFERKEY_ERROR_FOR_UNKNOW, "10");
            exception = exception.underlyingException(rootException);
            break;
        }
        return exception;
    }
    
    /**
     * registerForTransfer和registrationOf通过本接口向调用者返回操作结果。
     */
    public interface IGGAccountTransferRegistrationListener{
        /**
         * 注册账号转移完成回调
         * @param exception 可以判断本次注册的结果，如果该参数exception.isOccurred为false，则表示注册成功。
         * @param registration 账号转移注册信息，包含账号转移令牌信息
         */
        public void onCompleted(IGGException exception, IGGAccountTransferRegistration registration);
    }
    
    /**
     * IGGAccountTransferListener用于回调中转移操作结果
     * 
     */
    public interface IGGAccountTransferListener{
        /**
         * 账号转移完成回调
         * @param exception 如果该参数exception.isOccurred为false，则表示转移成功,反之失败。
         */
        public void onCompleted(IGGException exception);
    }
}
