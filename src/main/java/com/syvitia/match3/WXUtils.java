/*
 * Wraps the WeChat SDK sign-in flow in one shared instance. initialize must run first to create
 * the API object. login then sends an auth request, and the response is handed to onResumeLogin.
 * That method reports an error code or the authorization code to the listener stored by login.
 * Only the last listener passed to login is kept.
 */
package com.syvitia.match3;

import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXUtils {
    private static final String TAG = "WXUtils";
    
    /**
     * Called for failures as well as success: strCode is empty unless nErrCode is ERR_OK.
     */
    public interface WeChatLoginListener {
        public void onSuccess(int nErrCode, String strCode);
    }

    public interface ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_COMM = -1;        //错误
        public static final int ERR_USER_CANCEL = -2; //用户取消
        public static final int ERR_SENT_FAILED = -3; //发送失败
        public static final int ERR_AUTH_DENIED = -4; //授权失败
        public static final int ERR_UNSUPPORT = -5;   //微信不支持
        public static final int ERR_BAN = -6;   //微信封号
        public static final int ERR_UNINSTALL = -1008; //没有安装微信
        public static final int ERR_HTTP_TOKEN = -1007;
    }

    /**
     * Created when the class loads; initialize must still be called before login can reach WeChat.
     */
    private static WXUtils s_instance = new WXUtils();
    public static WXUtils getInstance() {
        return s_instance;
    }

    private Match3Activity     m_activity;
    private IWXAPI             m_wxApi = null;
    private BaseResp           m_wxResp = null;
    
    private String             m_wxCode = "";
    private String             m_wxToken = "";

    public IWXAPI getApi() {
        return m_wxApi;
    }

    public void setResp(BaseResp resp) {
        m_wxResp = resp;
    }
    
    public BaseResp getResp() {
        return m_wxResp;
    }
    
    private WeChatLoginListener m_weChatLoginListener;
    public boolean initialize(Match3Activity activity) {
        m_activity = activity;
        // The third argument asks the SDK to check the app signature.
        m_wxApi = WXAPIFactory.createWXAPI(m_activity, Config.getWeChatAppId(), true);
        return true;
    }
    
    public void onResumeLogin(BaseResp resp) {
        if (m_weChatLoginListener == null) {
            Log.e("onResumeLogin", "no listener");
        }
        else {
            // Checked before resp is read, which is why login can pass null when WeChat is
            // missing.
            if (null == m_wxApi || !m_wxApi.isWXAppInstalled()) {
                m_weChatLoginListener.onSuccess(ErrCode.ERR_UNINSTALL, "");
            }
            else {
                if (resp.errCode != ErrCode.ERR_OK) {
                    m_weChatLoginListener.onSuccess(resp.errCode, "");
                }
                else {
                    // A successful response is cast to SendAuth.Resp, so only auth responses may
                    // reach this branch.
                    m_wxCode = ((SendAuth.Resp) resp).code;
                    m_weChatLoginListener.onSuccess(ErrCode.ERR_OK, m_wxCode);
                    Log.e(TAG, "onResumeLogin succ");
                }
            }
        }
    }
    
    public void login(WeChatLoginListener weChatLoginListener) {
        m_weChatLoginListener = weChatLoginListener;

        if (null == m_wxApi || !m_wxApi.isWXAppInstalled()) {
            onResumeLogin(null);
        }
        else {
            m_wxApi.unregisterApp();
            m_wxApi.registerApp(Config.getWeChatAppId());
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo requests access to user info; the state string is returned with the
            // response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            m_wxApi.sendReq(req);
        }
    }

    public void logout() {

    }
}
