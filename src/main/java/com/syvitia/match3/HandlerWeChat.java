/*
 * Connects WeChat login and sharing to the engine. login opens WeChat through WXUtils and sets
 * m_openWeChat. The result comes back either through the listener, which maps the WeChat error
 * code to a status in MsgPlatformLoginResponse, or through onResume, which hands a stored response
 * to WXUtils or reports status 1 when the user came back with none. share builds a webpage message
 * with a 120 by 120 launcher-icon thumbnail and sends it through a fresh API object. initialize
 * must set the activity before share or isWeChatAvailable is called.
 */
package com.syvitia.match3;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.syvitia.android.sweetmaker_cn.R;
import com.syvitia.engine.platform.network.IMsgHandler;
import com.syvitia.engine.platform.network.MsgMgr;
import com.syvitia.match3.msgs.MsgPlatformLoginResponse;
import com.syvitia.match3.msgs.MsgPlatformLogoutResponse;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class HandlerWeChat extends IMsgHandler
{
    public static final String TAG = "HandlerWeChat";
    
    private Match3Activity m_Activity = null;
    private int m_platformId = LoginPlatforms.LOGIN_PLATFORM_WECHAT;
    /**
     * True from login until the listener fires or the next onResume. It lets onResume tell a
     * return from WeChat with no response apart from an ordinary resume.
     */
    private boolean m_openWeChat = false;
    //singleton
    private static HandlerWeChat s_Instance = new HandlerWeChat( );
    public static HandlerWeChat getInstance()
    {
        return s_Instance;
    }
    
    public boolean initialize( Match3Activity activity )
    {
        this.m_Activity = activity;
        return true;
    }
    
    public void onResume()
    {
    	IWXAPI wxapi = WXUtils.getInstance().getApi();
        if (null != WXUtils.getInstance() && null != wxapi) {
            BaseResp resp = WXUtils.getInstance().getResp();
            if (null != resp && resp.getType() == 1) { //获取WeChat返回结果
                // Clearing the stored response before handling it stops a later resume from
                // handling the same response again.
                WXUtils.getInstance().setResp(null);
                WXUtils.getInstance().onResumeLogin(resp);
            } else if (null == resp && m_openWeChat) {
            	// Returning from WeChat with no response is reported as status 1, the same status
            	// as a user cancel.
            	MsgPlatformLoginResponse msg = new MsgPlatformLoginResponse( m_platformId, 
                        1, null, null, null, null, null);
                MsgMgr.getInstance( ).sendMessage( msg );
            }
        }
        // Cleared on every resume, so a later resume without a new login reports nothing.
        m_openWeChat = false;
    	Log.d( TAG, "onResume" );
    }
    
    public void login()
    {
    	m_openWeChat = true;
        WXUtils.getInstance().login(new WXUtils.WeChatLoginListener() {
            @Override
            public void onSuccess(int errorCode, final String wxToken) {
            	m_openWeChat = false;
                Log.e(TAG,"onSuccess errorCode:"+errorCode);
                MsgPlatformLoginResponse msg = null;
                // Status sent to the engine: 0 success with token, 1 user cancel, 3 for
                // ERR_UNINSTALL, and 2 for every other code, including unknown ones.
                switch (errorCode){
		            case BaseResp.ErrCode.ERR_OK:
		            	msg = new MsgPlatformLoginResponse( m_platformId, 
		                        0, null, null, wxToken, null, null);
		            	break;
		            case BaseResp.ErrCode.ERR_BAN:
		            case BaseResp.ErrCode.ERR_SENT_FAILED:
		            case BaseResp.ErrCode.ERR_AUTH_DENIED:
		            case BaseResp.ErrCode.ERR_UNSUPPORT:
		            case BaseResp.ErrCode.ERR_COMM:
		            case WXUtils.ErrCode.ERR_HTTP_TOKEN:
		            	msg = new MsgPlatformLoginResponse( m_platformId, 
		                        2, null, null, null, null, null);
		            	break;
		            case BaseResp.ErrCode.ERR_USER_CANCEL:
		            	msg = new MsgPlatformLoginResponse( m_platformId, 
		                        1, null, null, null, null, null);
		            	break;
		            
		            case WXUtils.ErrCode.ERR_UNINSTALL:
		            	msg = new MsgPlatformLoginResponse( m_platformId, 
		                        3, null, null, null, null, null);
		            	break;
		            default:
		            	msg = new MsgPlatformLoginResponse( m_platformId, 
		                        2, null, null, null, null, null);
		            	break;
                }
                // Every branch of the switch sets msg, so exactly one response is sent per
                // callback.
                MsgMgr.getInstance( ).sendMessage( msg );
            }
        });
    }
  
    /**
     * Reports status 1 at once, without calling WeChat.
     */
    public void logout()
    {
        final MsgPlatformLogoutResponse msg = new MsgPlatformLogoutResponse( m_platformId, 
                1);
        MsgMgr.getInstance( ).sendMessage( msg );
    }
    
    /**
     * Appends the current time in milliseconds to the type. For example, "webpage" at time 1234
     * gives "webpage1234", and a null type gives just "1234".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    
    /**
     * Encodes the bitmap as PNG, where the quality of 100 has no effect, and returns the bytes.
     * With needRecycle set, the bitmap is recycled after encoding, so the caller must not use it
     * afterwards.
     */
    public byte[] bmpToByteArray( final Bitmap bmp, final boolean needRecycle ) {
        final ByteArrayOutputStream output = new ByteArrayOutputStream( );
        bmp.compress( Bitmap.CompressFormat.PNG, 100, output );
        if( needRecycle ) {
            bmp.recycle( );
        }
        			
        byte[] result = output.toByteArray( );
        try {
            output.close( );
        } catch (Exception e) {
            e.printStackTrace( );
        }
        
        return result;
    }
    
    public void share(String title, String picUrl, String strDesc) {
        final WXWebpageObject webpage = new WXWebpageObject( );
        webpage.webpageUrl = picUrl;
        final WXMediaMessage msg = new WXMediaMessage( webpage );
        msg.title = title;
        msg.description = strDesc;
        // The source icon is recycled once the scaled copy exists, and the copy is recycled inside
        // bmpToByteArray, so neither bitmap is usable after this block.
        Bitmap bmp = BitmapFactory.decodeResource( m_Activity.getApplicationContext( ).getResources( ), R.drawable.ic_launcher );
        Bitmap thumbBmp = Bitmap.createScaledBitmap( bmp, 120, 120, true );
        if( null != thumbBmp ){
            bmp.recycle( );
            msg.thumbData = bmpToByteArray( thumbBmp, true );
        }
        
        // A new API object is built for every share, using the WeChat app id from Config.
        final IWXAPI mWXApi = WXAPIFactory.createWXAPI( m_Activity.getApplicationContext( ), Config.getWeChatAppId( ), true );
        
        final SendMessageToWX.Req req  = new SendMessageToWX.Req( );
        req.transaction = buildTransaction( "webpage" );
        req.message = msg;
        req.scene = 1;
        mWXApi.sendReq( req );
    }
    
    /**
     * Looks up the WeChat package by name; any exception, such as the package not being installed,
     * yields false.
     */
    public boolean isWeChatAvailable() {
        try {
            m_Activity.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
