/*
 * Bridges engine messages to Android and ad SDK actions: the constructor binds message ids to
 * handler methods, and each handler decodes its message from the stream and calls one helper that
 * opens links, sends mail, restarts the app, logs events or drives offer walls and videos.
 * initialize must run before any handler that touches m_activity, since every intent and the
 * AppsFlyer call go through it. Two Tapjoy video placements, item and coin, are created on an init
 * message and shown on a later connect message. Their listeners report progress back to the engine
 * through tapjoyCallBack, tagging each status with 1 for the item placement and 2 for anything
 * else.
 */
package com.syvitia.match3;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.syvitia.engine.platform.network.IMsgHandler;
import com.syvitia.engine.platform.network.MsgMgr;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.match3.msgs.MsgLocLogAppsflyerReq;
import com.syvitia.match3.msgs.MsgLocNetConnectReq;
import com.syvitia.match3.msgs.MsgLocNetSendEmailReq;
import com.syvitia.match3.msgs.MsgLocOfferVideoAns;
import com.syvitia.match3.msgs.MsgLocOfferVideoReq;
import com.syvitia.match3.msgs.MsgLocRestartGameReq;
import com.syvitia.match3.msgs_pb.MsgJNI;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import java.util.HashMap;
import java.util.Map;

public class HandlerUtils extends IMsgHandler
{
	public static final String TAG = "HandlerUtils";

	/**
	 * Built when the class loads, so the constructor's message registration happens then, before
	 * initialize has set the activity.
	 */
	private static HandlerUtils s_Instance = new HandlerUtils( );
	protected static final int OFFER_WALL_REQUEST_CODE=1234;
	private Match3Activity m_activity = null;
	/**
	 * Latest Fyber offer wall intent, set or cleared by requestCallback; it stays null until the
	 * first answer arrives.
	 */
	Intent offerWallIntent=null;
	/**
	 * Both placement fields are kept so the shared listeners can tell item callbacks from coin
	 * ones by object identity.
	 */
	private TJPlacement tpItemVideoPlacement;
	private TJPlacement tpCoinVideoPlacement;

	public static HandlerUtils getInstance( )
	{
		return s_Instance;
	}
	
	public HandlerUtils( )
	{
		// Ties each message id to this object and to the handler method whose name is given as a
		// string.
		MsgMgr.getInstance( ).registerMessage( 10021, this, "onMsgNetConnectRequestReq");
		MsgMgr.getInstance( ).registerMessage( 10028, this, "onMsgNetSendMailReq");
		MsgMgr.getInstance( ).registerMessage( 10034, this, "onMsgRestartGameReq");
		MsgMgr.getInstance( ).registerMessage( 10042, this, "onMsgLogAppsflyerReq");
		MsgMgr.getInstance( ).registerMessage( 10054, this, "onMsgVideoTpInitReq");
	}
	/**
	 * Starts Fyber with the current user id, then asks for an offer wall on it; the answer lands
	 * in requestCallback. Always returns true.
	 */
	public boolean initialize( Match3Activity _activity )
	{
		m_activity = _activity;
		Fyber
        .with("YOUR_FYBER_APP_ID", m_activity)
        .withSecurityToken("YOUR_FYBER_SECURITY_TOKEN")
        .withUserId(HandlerMisc.getInstance().getCurrentIggId())
        .start();

		OfferWallRequester.create(requestCallback).request(m_activity.getApplicationContext());

		return true;
	}
	
	/**
	 * Chooses an action from the message's web type; a type not listed here is ignored and nothing
	 * is sent back to the engine.
	 */
	public void onMsgNetConnectRequestReq( int msgid, RawDataInputStream is )
	{
		final MsgLocNetConnectReq msg = new MsgLocNetConnectReq( is );
		if( msg.m_isWeb == MsgJNI.MsgLocNetConnectReq.WEB_TYPE.WEB_TYPE_INTENT )
		{
			connectOriRequest( msg.m_strAddress );
		}
		else if( msg.m_isWeb == MsgJNI.MsgLocNetConnectReq.WEB_TYPE.WEB_TYPE_ORIVIW )
		{
			connectWebViewRequest( msg.m_strAddress );
		}
		else if( msg.m_isWeb == MsgJNI.MsgLocNetConnectReq.WEB_TYPE.WEB_TYPE_FYBER )
		{
			webFyber( );
		}
		else if( msg.m_isWeb == MsgJNI.MsgLocNetConnectReq.WEB_TYPE.WEB_TYPE_TAPJOY )
		{
			webTapjoy( );
		}
		else if( msg.m_isWeb == MsgJNI.MsgLocNetConnectReq.WEB_TYPE.WEB_TYPE_MARKET )
		{
			// Builds the same ACTION_VIEW intent as connectOriRequest, so the address's scheme
			// decides which app handles it.
			connectMarket( msg.m_strAddress );
		}
		else if( msg.m_isWeb == MsgJNI.MsgLocNetConnectReq.WEB_TYPE.WEB_TYPE_TAPJOY_ITEM_VIDEO )
		{
			tapjoyItemVideo();
		}
		else if( msg.m_isWeb == MsgJNI.MsgLocNetConnectReq.WEB_TYPE.WEB_TYPE_TAPJOY_COIN_VIDEO )
		{
			tapjoyCoinVideo();
		}
	}
	
	public void onMsgNetSendMailReq( int msgid, RawDataInputStream is )
	{
		final MsgLocNetSendEmailReq msg = new MsgLocNetSendEmailReq( is );
		sendEmail( msg.m_strAddress, msg.m_strTitle, msg.m_strContent );
	}
	
	public void onMsgRestartGameReq( int msgid, RawDataInputStream is )
	{
		final MsgLocRestartGameReq msg = new MsgLocRestartGameReq( is );
		restartGame( msg.m_startTpy );
	}
	/**
	 * Forwards the same key and value to AppsFlyer and then to FBUtils.
	 */
	public void onMsgLogAppsflyerReq( int msgid, RawDataInputStream is )
	{
		final MsgLocLogAppsflyerReq msg = new MsgLocLogAppsflyerReq( is );
		trackAppsFlyer( msg.m_strKey, msg.m_strValue );
		//FB平台上传数据
		FBUtils.getInstance().faceLogEvent(msg.m_strKey, msg.m_strValue);
	}
	/**
	 * A video_type of 1 prepares the item placement; any other value, including 0, prepares the
	 * coin placement.
	 */
	public void onMsgVideoTpInitReq( int msgid, RawDataInputStream is)
	{
		final MsgLocOfferVideoReq msg=new MsgLocOfferVideoReq(is);
		if(msg.video_type==1)
			initItemTapjoyVideo();
		else
			initCoinTapjoyVideo();

	}
	public void connectOriRequest( String address )
	{
		Uri uri = Uri.parse( address );
		Intent it = new Intent( Intent.ACTION_VIEW, uri );
		m_activity.startActivity( it );
	}
	
	public void connectMarket( String address )
	{
		Intent intent = new Intent( Intent.ACTION_VIEW );
	    intent.setData( Uri.parse(  address ) );
	    m_activity.startActivity( intent );
	}
	
	public void connectWebViewRequest( String address )
	{
		m_activity.showWeb( address );
	}
	
	/**
	 * The address goes into the mailto URI and also into the CC extra, and the intent is started
	 * directly with startActivity.
	 */
	public void sendEmail( String address, String title, String content )
	{
		Uri uri = Uri.parse( "mailto:" + address );
		Intent intent = new Intent( Intent.ACTION_SENDTO, uri );  
	    intent.putExtra( Intent.EXTRA_CC, address );
	    intent.putExtra( Intent.EXTRA_SUBJECT, title);
	    intent.putExtra( Intent.EXTRA_TEXT, content );
		Intent.createChooser( intent, title );
		m_activity.startActivity( intent );
	}
	
    /**
     * A restartTpy of 0 just ends the process. Any other value first starts the package's launch
     * intent with FLAG_ACTIVITY_CLEAR_TOP and then ends the process.
     */
    public void restartGame( int restartTpy )
    {
    	if( restartTpy == 0 )
    	{
    		 System.exit(0);
    	}
    	else
    	{
			Intent i = m_activity.getBaseContext()
				.getPackageManager()
				.getLaunchIntentForPackage( m_activity.getBaseContext().getPackageName() );
			i.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
			m_activity.startActivity( i );
    		 System.exit(0);
    	}
    }
    
    /**
     * Opens the Fyber offer wall through OfferMgr. The listener ignores every outcome, so the
     * engine gets no reply, and any exception from doOffer is printed and dropped.
     */
    public void webFyber()
    {
        OfferMgr.OfferListener listener =new OfferMgr.OfferListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(OfferMgr.ErrorCode errCode) {
                if (errCode == OfferMgr.ErrorCode.CONTENT_MISS) {
                } else if (errCode == OfferMgr.ErrorCode.INIT_FAILED) {
                }
            }
        };
    	try 
    	{
    		 OfferMgr.getInstance().doOffer(OfferMgr.OFFER_TYPE.FYBER_OFFER_WALL,listener);
		} 
    	catch (Exception e) {
			e.printStackTrace();
		}
    }
    /**
     * Sends eKey as an AppsFlyer event whose values map holds the user id under "userid". Any
     * exception is printed and swallowed, so a tracking failure never reaches the message handler.
     */
    public void trackAppsFlyer( String eKey,String eValue )
    {
    	try 
    	{
    		Map<String, Object> eventValue = new HashMap<String, Object>();
    		eventValue.put("userid",HandlerMisc.getInstance().getCurrentIggId());
    		AppsFlyerLib.getInstance().trackEvent(m_activity.getApplicationContext(), eKey, eventValue);
		} 
    	catch (Exception e) {
    		e.printStackTrace();
		}
    }

    /**
     * Same as webFyber, but for the Tapjoy offer wall type.
     */
    public void webTapjoy()
    {
        OfferMgr.OfferListener listener =new OfferMgr.OfferListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(OfferMgr.ErrorCode errCode) {
                if (errCode == OfferMgr.ErrorCode.CONTENT_MISS) {
                } else if (errCode == OfferMgr.ErrorCode.INIT_FAILED) {
                }
            }
        };
      	try 
    	{
      		OfferMgr.getInstance().doOffer(OfferMgr.OFFER_TYPE.TAPJOY_OFFER_WALL, listener);
		} 
    	catch (Exception e) {
    		e.printStackTrace();
		}
    }
	/**
	 * Fyber offer wall result: an available ad keeps its intent in offerWallIntent, while no ad or
	 * an error clears it to null.
	 */
	RequestCallback requestCallback = new RequestCallback() {

        @Override
        public void onAdAvailable(Intent intent) {
            offerWallIntent = intent;
            Log.d(TAG,"Offers are available");
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            offerWallIntent = null;
            Log.d(TAG,"No ad available");
        }

        @Override
        public void onRequestError(RequestError requestError) {
            offerWallIntent = null;
            Log.d(TAG, "Something went wrong with the request: " + requestError.getDescription());
        }
    };
	/**
	 * Status codes sent through tapjoyCallBack: 0 content ready, 1 failed or no content, 2
	 * dismissed, 3 video finished.
	 */
	TJPlacementVideoListener videoListener=new TJPlacementVideoListener() {
		@Override
		public void onVideoStart(TJPlacement tjPlacement) {

		}

		@Override
		public void onVideoError(TJPlacement tjPlacement, String s) {
			// The type comes from comparing the placement object with tpItemVideoPlacement, so the
			// coin placement and any other placement both map to 2.
			if(tjPlacement==tpItemVideoPlacement)
				tapjoyCallBack(1,1);
			else
				tapjoyCallBack(1,2);
		}

		@Override
		public void onVideoComplete(TJPlacement tjPlacement) {
			Log.i(TAG, "onVideoComplete for placement " + tjPlacement.getName());
			if(tjPlacement==tpItemVideoPlacement)
				tapjoyCallBack(3,1);
			else
				tapjoyCallBack(3,2);
		}
	};
	/**
	 * Handles the request stage and show lifecycle of both placements, reporting through
	 * tapjoyCallBack.
	 */
	TJPlacementListener tpListener=new TJPlacementListener() {
		@Override
		public void onRequestSuccess(TJPlacement tjPlacement) {
			Log.i(TAG, "onRequestSuccess for placement " + tjPlacement.getName());
			// A successful request that has content sends nothing here, because the ready status 0
			// is sent from onContentReady. Only an empty result reports failure 1.
			if (!tjPlacement.isContentAvailable()) {
				Log.i(TAG, "onRequestSuccess for inavaliable " + tjPlacement.getName());
				if(tjPlacement==tpItemVideoPlacement)
					tapjoyCallBack(1,1);
				else
					tapjoyCallBack(1,2);
			}
		}

		@Override
		public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
			Log.i(TAG, "onRequestFailure for placement " + tjPlacement.getName());
			if(tjPlacement==tpItemVideoPlacement)
				tapjoyCallBack(1,1);
			else
				tapjoyCallBack(1,2);
		}

		@Override
		public void onContentReady(TJPlacement tjPlacement) {
			Log.i(TAG, "onContentReady for placement " + tjPlacement.getName());
			if(tjPlacement==tpItemVideoPlacement)
				tapjoyCallBack(0,1);
			else
				tapjoyCallBack(0,2);
		}

		@Override
		public void onContentShow(TJPlacement tjPlacement) {
			Log.i(TAG, "onContentShow for placement " + tjPlacement.getName());
		}

		@Override
		public void onContentDismiss(TJPlacement tjPlacement) {
			Log.i(TAG, "onContentDismiss for placement " + tjPlacement.getName());
			if(tjPlacement==tpItemVideoPlacement)
				tapjoyCallBack(2,1);
			else
				tapjoyCallBack(2,2);
		}

		@Override
		public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {

		}

		@Override
		public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {

		}
	};

	/**
	 * suc is the status code listed above videoListener, and type is 1 for item or 2 for coin. For
	 * example, the coin video finishing sends (3, 2).
	 */
	public void tapjoyCallBack(int suc,int type)
	{
		final MsgLocOfferVideoAns msgResp= new MsgLocOfferVideoAns(suc,type);
		MsgMgr.getInstance().sendMessage(msgResp);
	}
	/**
	 * Sets the current activity on Tapjoy, gets the placement named "video" with tpListener,
	 * attaches videoListener and starts a content request.
	 */
	public void initItemTapjoyVideo()
	{
		Tapjoy.setActivity(Match3Activity.getCurActivity());
		tpItemVideoPlacement= Tapjoy.getPlacement(
				"video",
				tpListener);
		tpItemVideoPlacement.setVideoListener(videoListener);
		tpItemVideoPlacement.requestContent();
	}
	/**
	 * Shows the item video only if a placement exists and its content is both available and ready.
	 * Otherwise it does nothing and sends no status, so initItemTapjoyVideo must have run and
	 * reported 0 first.
	 */
	public void tapjoyItemVideo()
	{
		if(tpItemVideoPlacement!=null && tpItemVideoPlacement.isContentAvailable())
		{
			if(tpItemVideoPlacement.isContentReady()) {
				tpItemVideoPlacement.showContent();
			}
		}
	}
	/**
	 * Mirrors initItemTapjoyVideo with the placement named "video1", whose callbacks report type
	 * 2.
	 */
	public void initCoinTapjoyVideo()
	{
		Tapjoy.setActivity(Match3Activity.getCurActivity());
		tpCoinVideoPlacement= Tapjoy.getPlacement(
				"video1",
				tpListener);
		tpCoinVideoPlacement.setVideoListener(videoListener);
		tpCoinVideoPlacement.requestContent();
	}
	/**
	 * Applies the same checks as tapjoyItemVideo, for the coin placement.
	 */
	public void tapjoyCoinVideo()
	{
		if(tpCoinVideoPlacement!=null && tpCoinVideoPlacement.isContentAvailable())
		{
			if(tpCoinVideoPlacement.isContentReady()) {
				tpCoinVideoPlacement.showContent();
			}
		}
	}
}
