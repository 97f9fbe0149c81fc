/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent hand the current intent to the IWXAPI
 * from WXUtils, and handleIntent then calls onReq or onResp on this activity. onReq acts on no
 * request type. onResp logs the error code, may store the response in WXUtils, and then finishes
 * the activity.
 */
package com.syvitia.android.sweetmaker_cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syvitia.match3.WXUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
        IWXAPI api = WXUtils.getInstance().getApi();
		api.handleIntent(getIntent(), this);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent() returns this one rather than the
        // intent the activity was started with.
        setIntent(intent);
        
        IWXAPI api = WXUtils.getInstance().getApi();
        api.handleIntent(intent, this);
    }
    
	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
        default:
            break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
	    Log.e("WeChat", "onResp:" + resp.errCode);
	    
	    // Only a successful non-share response is stored via WXUtils.
	    switch(resp.errCode) {
	    //成功
	    case BaseResp.ErrCode.ERR_OK:
	        if (resp instanceof SendMessageToWX.Resp) {
	            //分享回调
	            
	        } else {
	            //登录回调
	            WXUtils.getInstance().setResp(resp);
	        }
	        break;
	    //取消
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            if (resp instanceof SendMessageToWX.Resp) {
                //分享回调
                
            } else {
                //登录回调
                
            }
            break;
	    //拒绝
	    case BaseResp.ErrCode.ERR_AUTH_DENIED:
            if (resp instanceof SendMessageToWX.Resp) {
                //分享回调
                
            } else {
                //登录回调
                
            }
            break;
	    }
	    
	    // Runs for every error code, including codes the switch does not list, so the activity
	    // closes once any response is handled.
	    finish();
	}
}
