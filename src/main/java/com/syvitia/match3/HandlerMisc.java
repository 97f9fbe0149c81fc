/*
 * Receives messages routed by the shared message manager and handles each one: login/logout
 * routing, game data sync, account setup, device info, text translation and real-name
 * verification. Replies are built as protobuf messages and sent back through MsgMgr.sendMessage,
 * mostly from SDK callbacks rather than directly. The handlers share state on one singleton. The
 * game id and secret key come from onSyncGameData, and the player id and name from onInitAccount.
 * So sync should come before account init, translation and real-name requests, and
 * initialize(activity) must run before any handler that touches the activity. The device-info
 * answer comes either from a cached advertising id or from a background lookup raced against an
 * 8-second timer, and only the first result is sent.
 */
package com.syvitia.match3;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.syvitia.engine.platform.network.IMsgHandler;
import com.syvitia.engine.platform.network.MsgMgr;
import com.syvitia.engine.platform.network.ProtocolMsg;
import com.syvitia.engine.platform.utils.PreferencesMgr;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.SystemUtil;
import com.syvitia.match3.msgs.MsgPlatformLoginRequest;
import com.syvitia.match3.msgs.MsgPlatformLogoutRequest;
import com.syvitia.match3.msgs_pb.MsgJNI;
import com.syvitia.match3.utils.DeviceUtilEx;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.push.IGGGeTuiPushNotification;
import com.syvitia.sdk.realname.IGGRealNameVerification;
import com.syvitia.sdk.realname.IGGVerificationPanelListener;
import com.syvitia.sdk.realname.IGGVerificationStateListener;
import com.syvitia.sdk.realname.bean.IGGRealNameVerificationResult;
import com.syvitia.sdk.translate.IGGTranslation;
import com.syvitia.sdk.translate.IGGTranslationSet;
import com.syvitia.sdk.translate.IGGTranslationSource;
import com.syvitia.sdk.translate.IGGTranslator;
import com.syvitia.sdk.translate.IGGTranslatorListener;
import com.syvitia.util.UUIDUtil;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class HandlerMisc extends IMsgHandler {

    public static final String TAG = "HandlerMisc";

    /**
     * Callback for getGoogleAdvertisingId; it gets null when the lookup threw, and it runs on the
     * main thread via onPostExecute.
     */
    public interface getAdvertisingIdListener {
        public void onRequestFinished(String googleAdvertisingId);
    }
    /**
     * Created eagerly, so the handler registrations in the constructor happen as soon as the class
     * loads.
     */
    private static HandlerMisc s_Instance = new HandlerMisc();

    private Match3Activity m_Activity = null;
    private String m_currIggId = null;
    private String m_gameId = null;
    private String m_name = null;
    /**
     * Stays 0 until onInitAccount, so real-name requests sent earlier carry the id "0".
     */
    private long m_iggId = 0;
    /**
     * Set only by the first device-info request and used only to log how long the answer took.
     */
    private Date m_date = null;
    /**
     * One-way latch, never reset. After the first device-info answer, later onGetDeviceInfo calls
     * send nothing.
     */
    private boolean hasGotAdId = false;
    /**
     * Region passed to the translator; nothing in this class changes it.
     */
    private IGGSDKConstant.IGGIDC m_idc = IGGSDKConstant.IGGIDC.TW;
    private String m_iggSecretKey = null;

    public static HandlerMisc getInstance() {return s_Instance;}
    public HandlerMisc() {
        // Handlers are named by string, so renaming one of these methods needs the matching string
        // changed here too.
        MsgMgr.getInstance().registerMessage(10005, this, "onSyncGameData");
        MsgMgr.getInstance().registerMessage(10006, this, "onInitAccount");
        MsgMgr.getInstance().registerMessage(10036, this, "onGetDeviceInfo");
        MsgMgr.getInstance().registerMessage(10047, this, "onIggSdkTranslateReq");
        MsgMgr.getInstance().registerMessage(10052, this, "onCheckRealnameReq");
        MsgMgr.getInstance().registerMessage(10058, this, "onGetRealnameStateReq");

        MsgMgr.getInstance().registerMessage(10001, this, "onRequestPlatformLogin");
        MsgMgr.getInstance().registerMessage(10007, this, "onRequestPlatformLogout");
    }

    /**
     * Must run before onGetDeviceInfo, the real-name handlers or account init, which all pass
     * m_Activity to other code.
     */
    public boolean initialize(Match3Activity activity) {
        m_Activity = activity;
        return true;
    }

    public void onRequestPlatformLogin(int msgId, RawDataInputStream dataReader) {
        MsgPlatformLoginRequest msg = new MsgPlatformLoginRequest(dataReader);
        // Platform ids other than these two fall through silently and send no reply.
        switch (msg.m_platformId) {
            case LoginPlatforms.LOGIN_PLATFORM_FACEBOOK:
                HandlerFacebook.getInstance().loginFacebook(msg);
                break;
            case LoginPlatforms.LOGIN_PLATFORM_WECHAT:
                HandlerWeChat.getInstance().login();
                break;
        }
    }

    public void onRequestPlatformLogout (int msgId, RawDataInputStream dataReader) {
        MsgPlatformLogoutRequest msg = new MsgPlatformLogoutRequest(dataReader);
        switch (msg.m_platformId) {
            case LoginPlatforms.LOGIN_PLATFORM_FACEBOOK:
                HandlerFacebook.getInstance().logoutFacebook(msg);
                break;
            case LoginPlatforms.LOGIN_PLATFORM_WECHAT:
                HandlerWeChat.getInstance().logout();
                break;
        }
    }

    public void onSyncGameData(int msgId, RawDataInputStream dataReader) throws IOException {
        MsgJNI.MsgLocSyncGameData msg = MsgJNI.MsgLocSyncGameData.parseFrom(dataReader.getData());
        // Both values are read later by setupSDKVariables, the translator, billing and the
        // real-name requests, so this message has to arrive first.
        m_iggSecretKey = msg.getSecretKey();
        m_gameId = msg.getGameId();
        Log.d(TAG, "recv gameId = " + m_gameId);
        ConfigLanguages.getInstance().cacheGameId(m_gameId);
    }

    public void onIggSdkTranslateReq(int msgId, RawDataInputStream dataReader) throws IOException {
        MsgJNI.MsgLocIGGSDKTranslateReq msg = MsgJNI.MsgLocIGGSDKTranslateReq.parseFrom(dataReader.getData());
        String targetLang = msg.getTargetLang();
        String sourceContent = msg.getSourceContent();
        translateTargetLang(targetLang, sourceContent);
    }

    public void onCheckRealnameReq(int msgId, RawDataInputStream dataReader) throws IOException {
        MsgJNI.MsgLocRealnameReq msg = MsgJNI.MsgLocRealnameReq.parseFrom(dataReader.getData());
        String accesskey = msg.getAccesskey();
        // Taken from onInitAccount rather than from the request message.
        String iggid = String.valueOf(m_iggId);

        IGGRealNameVerification realNameVerification = new IGGRealNameVerification();

        SmUserInfo argInfo = new SmUserInfo();
        argInfo.setGameId(m_gameId);
        argInfo.setIGGId(iggid);
        argInfo.setAccessKey(accesskey);
        realNameVerification.setRealNameVerificationCompatProxy(argInfo);

        // The reply is sent only when the panel closes and always says RESULT_OK, whatever
        // happened inside the panel.
        realNameVerification.showPanel(m_Activity, new IGGVerificationPanelListener() {
            @Override
            public void onClose() {
                MsgJNI.MsgLocRealnameAns.Builder mbuilder = MsgJNI.MsgLocRealnameAns.newBuilder();
                mbuilder.setResult(MsgJNI.MsgLocRealnameAns.RESULT.RESULT_OK);
                MsgJNI.MsgLocRealnameAns msgResponse = mbuilder.build();
                MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
                Log.e("realnameResult", "succ");
            }
        });
    }

    public void onGetRealnameStateReq(int msgId, RawDataInputStream dataReader) throws IOException {
        MsgJNI.MsgLocGetRealnameStateReq msg = MsgJNI.MsgLocGetRealnameStateReq.parseFrom(dataReader.getData());
        String accesskey = msg.getAccesskey();
        String iggid = String.valueOf(m_iggId);

        IGGRealNameVerification realNameVerification = new IGGRealNameVerification();

        SmUserInfo argInfo = new SmUserInfo();
        argInfo.setGameId(m_gameId);
        argInfo.setIGGId(iggid);
        argInfo.setAccessKey(accesskey);
        realNameVerification.setRealNameVerificationCompatProxy(argInfo);

        // Reports the stored verification state asynchronously; the reply is built in the
        // callback.
        realNameVerification.requestState(new IGGVerificationStateListener()
        {
            @Override
            public void onResult(IGGRealNameVerificationResult result, IGGError error)
            {
                String realname_result = "";
                int state = 0;
                boolean isMinor = true;
                // On success the enum ordinal is turned back into the protobuf STATE through
                // valueOf, so the SDK enum order must match the proto numbering. On error the
                // state is STATE_ERROR, the result is the error type's name and the player is
                // treated as a minor.
                if (error.isNone()) {
                    realname_result = result.toString();
                    // verification state value (see IGGRealNameVerificationState for detail)
                    state = result.getState().ordinal();
                    isMinor = result.isMinor();
                }else {
                    realname_result = error.getType().toString();
                    state = MsgJNI.MsgLocGetRealnameStateAns.STATE.STATE_ERROR_VALUE;
                    isMinor = true;
                }
                MsgJNI.MsgLocGetRealnameStateAns.Builder mbuilder = MsgJNI.MsgLocGetRealnameStateAns.newBuilder();
                mbuilder.setResult(realname_result);
                mbuilder.setState(MsgJNI.MsgLocGetRealnameStateAns.STATE.valueOf(state));
                mbuilder.setIsMinor(isMinor);
                // Always reported as a mainland user, whatever the SDK returned.
                mbuilder.setIsMainLandUser(true);

                MsgJNI.MsgLocGetRealnameStateAns msgResponse = mbuilder.build();
                MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
            }
        });
    }

    private void translateTargetLang(String targetLang, String sourceContent) {
        String env = null;
        // The environment is passed as null; the game id must already be set by onSyncGameData.
        IGGTranslator translator = new IGGTranslator(m_idc, m_gameId, env, targetLang);
        IGGTranslationSource source = new IGGTranslationSource(sourceContent);
        translator.translateText(source, new IGGTranslatorListener() {
            @Override
            public void onTranslated(IGGTranslationSet resultSet) {
                // Only NORMAL results send a reply, built from the first translation in the set.
                // Other result types leave the caller with no answer at all.
                if (resultSet.getType() == IGGSDKConstant.IGGTranslationType.NORMAL) {
                    IGGTranslation iggTranslation = resultSet.getByIndex(0);
                    String resultStr = iggTranslation.getText();
                    String language = iggTranslation.getSourceLanguage();
                    MsgJNI.MsgLocIGGSDKTranslateAns.Builder mbuilder = MsgJNI.MsgLocIGGSDKTranslateAns.newBuilder();
                    mbuilder.setResult(resultStr);
                    mbuilder.setLanguage(language);
                    MsgJNI.MsgLocIGGSDKTranslateAns msgResponse = mbuilder.build();
                    MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
                    Log.e("getSourceLanguage", iggTranslation.getSourceLanguage());
                }
            }

            @Override
            public void onFailed(List<IGGTranslationSource> failedSource, IGGError error) {
                // On failure the caller still gets an answer, with an empty result and an empty
                // language.
                MsgJNI.MsgLocIGGSDKTranslateAns.Builder mbuilder = MsgJNI.MsgLocIGGSDKTranslateAns.newBuilder();
                mbuilder.setResult("");
                mbuilder.setLanguage("");
                MsgJNI.MsgLocIGGSDKTranslateAns msgResponse = mbuilder.build();
                MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
                Log.e("error", "error code:" + error.getErrorCode());
                Log.e("error", "error message:" + error.addtionalDescription);
            }
        });
    }

    public void onInitAccount(int msgId, RawDataInputStream dataReader) throws IOException {
        // A parse failure is printed and then rethrown to the message manager, so none of the
        // setup below runs.
        try {
            MsgJNI.MsgLocInitAccount msg = MsgJNI.MsgLocInitAccount.parseFrom(dataReader.getData());
            m_iggId = msg.getIggId();
            m_name = msg.getName();
            m_currIggId = String.valueOf(m_iggId);

            Log.d(TAG, "u_CurrIggId: " + m_currIggId);

            // Runs before billing and offers so the SDK is configured with this player's id and
            // the payment key first.
            setupSDKVariables(msg);

            // Uses m_gameId from onSyncGameData; it is still null if that message never arrived.
            HandlerBilling.getInstance().updateIggPayment(m_gameId, m_currIggId, msg.getAndroidPaymentKey());

            OfferMgr.getInstance().initialize();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void onGetDeviceInfo(int msgId, RawDataInputStream dataReader) throws IOException {
        String deviceId = DeviceUtilEx.getDeviceId(m_Activity);
        // Null ids become empty strings so SystemUtil never receives null.
        if (deviceId == null) {
            deviceId = "";
        }
        Log.d(TAG, "device info deviceId= " + deviceId);
        SystemUtil.setDeviceId(deviceId);

        String androidId = DeviceUtilEx.getIMEI(m_Activity);
        if (androidId == null) {
            androidId = "";
        }
        Log.d(TAG, "device info androidId= " + androidId);
        SystemUtil.setAId(androidId);

        if(m_date == null){
            m_date = new Date();
        }

        // A cached id skips the lookup entirely. A lookup result is saved here for the next
        // launch.
        String googleAdvertisingId = PreferencesMgr.getInstance().getString("google_advertising_id", null);
        if(googleAdvertisingId == null) {
            // Without Google Play the lookup is skipped and the answer goes out with an empty
            // advertising id.
            if (DeviceUtilEx.isSupportGooglePlay(m_Activity)) {
                getGoogleAdvertisingId(new getAdvertisingIdListener() {
                    @Override
                    public void onRequestFinished(String googleAdvertisingId) {
                        PreferencesMgr.getInstance().setString("google_advertising_id", googleAdvertisingId);
                        onGetAllDeviceInfo(googleAdvertisingId);
                    }
                });

                // fall back to an empty id if the lookup takes too long
                if(hasGotAdId == false){
                    // new Handler() binds to the calling thread's Looper, so this handler has to
                    // run on a thread that has one. After 8000 ms it answers with an empty id,
                    // which is ignored if the lookup already answered.
                    Handler timerHandler = new Handler();
                    timerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onGetAllDeviceInfo("");
                        }
                    }, 8000);
                }

            } else {
                onGetAllDeviceInfo(null);
            }
        }
        else {
            onGetAllDeviceInfo(googleAdvertisingId);
        }
    }

    private void onGetAllDeviceInfo(String googleAdvertisingId)
    {
        // The latch makes the first caller win. If the lookup returns after 3 s, the id is sent
        // and the 8 s timer call is ignored. If it takes 10 s, the timer sends "" and the late id
        // is only saved to preferences.
        if(hasGotAdId == false){
            hasGotAdId = true;
            if(googleAdvertisingId == null)
                googleAdvertisingId = "";
            Log.d(TAG, "device info google advertisingid= " + googleAdvertisingId);
            SystemUtil.setGoogleAdvertisingId(googleAdvertisingId);

            String uuid = UUIDUtil.getUUID(m_Activity);
            if (uuid == null){
                uuid = "";
            }
            Log.d(TAG, "device info uuid= " + uuid);

            Date nowDate = new Date();
            // Integer division gives whole seconds, for example 2500 ms logs 2.
            Log.d(TAG, "device info cost time=" + (nowDate.getTime() - m_date.getTime()) / 1000);

            // Only the uuid travels in the answer; the other ids were handed to SystemUtil
            // beforehand.
            MsgJNI.MsgLocGetDeviceInfoAns.Builder mbuilder = MsgJNI.MsgLocGetDeviceInfoAns.newBuilder();
            mbuilder.setUuid(uuid);

            MsgJNI.MsgLocGetDeviceInfoAns msgResponse = mbuilder.build();
            MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
        }
    }

    public String getCurrentIggId() {
        return m_currIggId;
    }
    public String getGameId(){
        return m_gameId;
    }

    /**
     * Completion callback for SDK initialization; it does nothing when the SDK reports it is
     * finished.
     */
    public class InitFinish implements IGGSDK.IGGSDKinitFinishListener
    {
        @Override
        public void finish()
        {
        }
    }

    private void setupSDKVariables(MsgJNI.MsgLocInitAccount msg) {
        MatchGameDelegate md = new MatchGameDelegate();
        md.iggId = getCurrentIggId();
        md.name = m_name;
        // The level is always reported as "1" here.
        md.level = "1";

        IGGSDK.sharedInstance().setGameDelegate(md);
        IGGSDK.sharedInstance().setPaymentKey(msg.getAndroidPaymentKey());
        IGGSDK.sharedInstance().setGameId(m_gameId);
        IGGSDK.sharedInstance().setFamily(IGGSDKConstant.IGGFamily.IGG);
        IGGSDK.sharedInstance().setSecretKey(m_iggSecretKey);
        IGGSDK.sharedInstance().setChinaMainland(false);

        IGGSDK.sharedInstance().setUseExternalStorage(false);

        IGGSDK.sharedInstance().setApplication(m_Activity.getApplication());
        // Called after all the setters above, so the SDK starts with the game id, secret key and
        // payment key already in place. The push service is then registered with the same player
        // id.
        IGGSDK.sharedInstance().initialize(new InitFinish());
        IGGGeTuiPushNotification.sharedInstance().initialize(getCurrentIggId());
        // GCM registration names the player and the game, so it starts here too
        HandlerGcm.getInstance().initialize(m_Activity);
    }

    public void getGoogleAdvertisingId(final getAdvertisingIdListener listener)
    {
        // doInBackground runs off the main thread, and onPostExecute delivers the result on the
        // main thread, where the latch and preferences are touched.
        AsyncTask<Object, Object, Object> getGAIDTask = new AsyncTask<Object, Object, Object>()
        {
            @Override
            protected Object doInBackground(Object... params)
            {
                String googleAdvertisingId = null;
                try
                {
                    // Any exception is swallowed and leaves the id null; onGetAllDeviceInfo then
                    // turns that null into an empty string.
                    googleAdvertisingId = DeviceUtilEx.getAdid(m_Activity);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                return googleAdvertisingId;
            }


            @Override
            protected  void onPostExecute(Object result) {
                String googleAdvertisingId = (String)result;

                listener.onRequestFinished(googleAdvertisingId);
            }
        };

        // The thread-pool executor lets the lookup run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        getGAIDTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
    }
}
