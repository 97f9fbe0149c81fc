/*
 * Connects the game's message bus to the in-app payment SDK for store purchases, product price
 * lists, and WeChat or Alipay payments. The singleton's constructor binds three message ids to
 * handler methods. Each handler parses a protobuf request from the raw bytes, calls the SDK, and
 * sends a protobuf answer back through MsgMgr, either at once or from an asynchronous SDK
 * callback. The handlers share state: the payment object, failure flags set by SDK callbacks, the
 * loaded product list, and the item id of the pending purchase. The expected order is initialize
 * with the activity, then updateIggPayment to create the payment object, then a product list load
 * before any WeChat or Alipay payment can find its item.
 */
package com.syvitia.match3;

import android.content.Intent;
import android.util.Log;

import com.android.trivialdrives.util.Purchase;
import com.syvitia.engine.platform.network.IMsgHandler;
import com.syvitia.engine.platform.network.MsgMgr;
import com.syvitia.engine.platform.network.ProtocolMsg;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocBillingRequest;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocBillingResponse;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocGetProductListReq;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocGetProductionListAns;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgWeChatPayAns;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgWeChatPayReq;
import com.syvitia.match3.msgs_pb.MsgJNI.ProductInfo;
import com.syvitia.match3.utils.DeviceUtilEx;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.account.IGGAccountSession;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.payment.bean.IGGGameItem;
import com.syvitia.sdk.payment.bean.IGGPaymentPurchaseRestriction;
import com.syvitia.sdk.payment.configure.IGGPaymentConfigure;
import com.syvitia.sdk.payment.general_iap.IGGAlipayPayment;
import com.syvitia.sdk.payment.general_iap.IGGGeneralPayResultListener;
import com.syvitia.sdk.payment.general_iap.IGGWXPayment;
import com.syvitia.sdk.payment.google.IGGPayment;
import com.syvitia.sdk.payment.google.IGGPayment.IGGPaymentItemsListener;
import com.syvitia.sdk.payment.google.IGGPayment.IGGPurchaseFailureType;

import java.io.IOException;
import java.util.List;

public class HandlerBilling extends IMsgHandler
{
	public static final String TAG = "HandlerBilling";
	/**
	 * These prefix the strResult text of billing responses: ERR_NOT_AVAILABLE for requests
	 * rejected before paying, ERR_FAILED for failure callbacks, and NO_ERROR sent alone on
	 * success.
	 */
	public static final String NO_ERROR = "0";
	public static final String ERR_NOT_AVAILABLE = "1";
	public static final String ERR_FAILED = "2";
	
	/**
	 * Created eagerly, so the handler registration in the constructor runs when the class is first
	 * initialized.
	 */
	private static HandlerBilling s_Instance = new HandlerBilling();

	private Match3Activity m_Activity = null;
	private IGGPayment m_IggPayment = null;
	/**
	 * Item id of the most recent pay request, used when a failure callback has no purchase and
	 * when onResume reports an open WeChat payment.
	 */
	private String m_strPcId = null;
	/**
	 * Set from SDK listener callbacks and checked by onRequestBilling before paying; only
	 * disposeIggPayment clears them.
	 */
	private boolean m_startingFailed = false;
	private boolean m_prepareFailed = false;
	private List<IGGGameItem> m_productItems = null;
	/**
	 * Once true, product list requests are answered from m_productItems without reloading, even if
	 * the load failed and the list is null.
	 */
	private boolean m_bGetProductList = false;
	/**
	 * Kept so the asynchronous load callback answers the latest request.
	 */
	private MsgLocGetProductListReq m_msgReq = null;

	private IGGWXPayment wxPayment;
	/**
	 * True from the start of a WeChat payment until sendWeChatPayResult runs.
	 */
	private boolean m_openWXPayment = false;

	private IGGAlipayPayment aliPayment;

    /**
     * The last ids given to updateIggPayment, reused by initialize to rebuild the payment object
     * and read by onRequestWeChatPay.
     */
    public IggPaymentCache m_IggPaymentCache = null;
	class IggPaymentCache {
		public String gameId;
		public String iggId;
		public String androidPaymentKey;
	}

	public HandlerBilling()
	{
		// Handlers are given by method name as strings, so these names must match the public
		// methods below.
		MsgMgr.getInstance().registerMessage(10023, this, "onRequestBilling");
		MsgMgr.getInstance().registerMessage(10049, this, "onRequestProductList");
		MsgMgr.getInstance().registerMessage(10056, this, "onRequestWeChatPay");
	}

	public static HandlerBilling getInstance()
	{
		return s_Instance;
	}

	/**
	 * Any existing payment object is disposed, and when ids were cached earlier it is rebuilt
	 * against the new activity. Exceptions are printed and the result is always true.
	 */
	public boolean initialize(Match3Activity activity)
	{
	    m_Activity = activity;
		try {
			disposeIggPayment();
			if(this.m_IggPaymentCache != null){
				updateIggPayment(this.m_IggPaymentCache.gameId, this.m_IggPaymentCache.iggId, this.m_IggPaymentCache.androidPaymentKey);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Returns false only before initialize has stored an activity; otherwise it disposes the
	 * payment object without recreating it.
	 */
	public boolean reload()
	{
		if (null==m_Activity)
		{
			return false;
		}

		disposeIggPayment();

		return true;
	}

	// A WeChat payment still open on resume is reported as waiting
	public boolean onResume() {
		if(this.m_openWXPayment) {
			sendWeChatPayResult(this.m_strPcId, MsgWeChatPayAns.RESULT_PAY.RESULT_PAY_WAITING_VALUE);
		}
		return true;
	}

	/**
	 * The payment object is created only when none exists; later calls just update its ids and
	 * keep the existing listener and failure flags.
	 */
	public void updateIggPayment(String gameId, String iggId, String androidPaymentKey){

		this.m_IggPaymentCache = new IggPaymentCache();
		this.m_IggPaymentCache.gameId = gameId;
		this.m_IggPaymentCache.iggId = iggId;
		this.m_IggPaymentCache.androidPaymentKey = androidPaymentKey;
		IGGSDK.sharedInstance().setPaymentKey(androidPaymentKey);
		if(null == m_IggPayment){
			m_IggPayment = new IGGPayment(m_Activity, gameId, iggId);
			m_IggPayment.initialize(new IGGPayment.IGGPurchaseListener() {
				public void onIGGPurchaseStartingFinished(boolean success) {
					if(success == false){
						m_startingFailed = true;
					}
				}
				public void onIGGPurchasePreparingFinished(boolean success, String errMsg){
					if(success){
						IGGPaymentConfigure paymentConfigure = IGGPaymentConfigure.sharedInstance();
						// Store price fetching is turned off whether or not setup succeeded.
						paymentConfigure.setGetGooglePlayPrice(false);
						Log.d("billing", "iggpayment setup succeeded");	

					} else {
						IGGPaymentConfigure paymentConfigure = IGGPaymentConfigure.sharedInstance();
						paymentConfigure.setGetGooglePlayPrice(false);
						Log.d("billing", "iggpayment setup failed");	
						m_prepareFailed = true;
					}				
				}	

				public void onIGGPurchaseFinished(Purchase purchase, Boolean isInventoryOwned){
					// Success carries the purchased SKU with the bare NO_ERROR code.
					MsgLocBillingResponse msgResponse = createBillingResponse(MsgLocBillingResponse.RESULT_BILLING.RESULT_SUCCESS, NO_ERROR, purchase.getSku());
					MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
					Log.d("billing", "onIGGPurchaseFinished purchaseState==IGGPayment.PurchaseState.CURRENT_PURCHASE");
				}

				public void onIGGPurchaseFailed(IGGPayment.IGGPurchaseFailureType errorType, Purchase purchase){
					String pcId;
					// Without a purchase object the id falls back to the last pay request.
					if(purchase != null){
						pcId = purchase.getSku();
					}else{
						pcId = m_strPcId;
					}
					//if buy successfully but gateway verify order failed
					if(errorType == IGGPurchaseFailureType.IGG_GATEWAY){
						String errMsg = "Succeeded to make a purchase, but failed on the communication with IGG Payment Gateway";
						MsgLocBillingResponse msgResponse = createBillingResponse(MsgLocBillingResponse.RESULT_BILLING.RESULT_FAILED, ERR_FAILED + " " + errorType.toString()+errMsg, pcId);
						MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
						Log.d("billing", "onIGGPurchaseFailed errorType==IGGPurchaseFailureType.IGG_GATEWAY");

					}else if(errorType == IGGPurchaseFailureType.IAB_PURCHASE){
						String errMsg = "Failed to make a purchase";
						MsgLocBillingResponse msgResponse = createBillingResponse(MsgLocBillingResponse.RESULT_BILLING.RESULT_FAILED, ERR_FAILED + " " + errorType.toString()+errMsg, pcId);
						MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
						Log.d("billing", "onIGGPurchaseFailed errorType==IGGPurchaseFailureType.IAB_PURCHASE");
					}else if(errorType == IGGPurchaseFailureType.IAB_CANCELED){
						String errMsg = "cancel to make a purchase";
						MsgLocBillingResponse msgResponse = createBillingResponse(MsgLocBillingResponse.RESULT_BILLING.RESULT_CANCELED, errorType.toString()+errMsg, pcId);
						MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
						Log.d("billing", "onIGGPurchaseCanceled errorType==IGGPurchaseFailureType.IAB_CANCELED");
					}else if(errorType == IGGPurchaseFailureType.IAB_SETUP){
						String errMsg = "Failed setup purchase";
						MsgLocBillingResponse msgResponse = createBillingResponse(MsgLocBillingResponse.RESULT_BILLING.RESULT_FAILED, ERR_FAILED + " " + errorType.toString()+errMsg, pcId);
						MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
						Log.d("billing", "onIGGPurchaseFailed errorType==IGGPurchaseFailureType.IAB_SETUP");
					}
				}
			});
		}else{
			IGGSDK.sharedInstance().setPaymentKey(androidPaymentKey);
			m_IggPayment.setGameId(gameId);
			m_IggPayment.setIggId(iggId);
		}
	}
	
	public void terminate() {
		disposeIggPayment();
	}

	/**
	 * Resetting the flags lets a new payment object start clean. m_productItems is kept, but
	 * clearing m_bGetProductList makes the next list request load again. Exceptions are swallowed
	 * after printing.
	 */
	private void disposeIggPayment()
	{
		try 
		{
			if(null != m_IggPayment)
			{
				m_IggPayment.finalize();
				m_IggPayment = null;
				m_startingFailed = false;
				m_prepareFailed = false;
				m_bGetProductList = false;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * The checks run in order: store support, start failure, prepare failure, then payment
	 * presence. The first one that fails sends its own result code with an ERR_NOT_AVAILABLE
	 * prefix. Only the pay path sends nothing here, because its answer arrives later through the
	 * purchase listener. A parse IOException is printed and gets no response.
	 */
	public void onRequestBilling(int msgId, RawDataInputStream dataReader)
	{
		try {
			MsgLocBillingRequest msg = MsgLocBillingRequest.parseFrom(dataReader.getData());
			if(null != msg){
				if(!DeviceUtilEx.isSupportGooglePlay(m_Activity))
				{
					MsgLocBillingResponse msgResponse = createBillingResponse(MsgLocBillingResponse.RESULT_BILLING.RESULT_UNSUPPORT, ERR_NOT_AVAILABLE + "(GooglePlay is not available)", msg.getStrItemId());
					MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
				}
				else if(m_startingFailed){
					MsgLocBillingResponse msgResponse = createBillingResponse(MsgLocBillingResponse.RESULT_BILLING.RESULT_STARTING_FAILED, ERR_NOT_AVAILABLE + "(Starting failed)", msg.getStrItemId());
					MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
				}
				else if(m_prepareFailed){
					MsgLocBillingResponse msgResponse = createBillingResponse(MsgLocBillingResponse.RESULT_BILLING.RESULT_PREPARE_FAILED, ERR_NOT_AVAILABLE + "(Prepare failed)", msg.getStrItemId());
					MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
				}
				else if(null != m_IggPayment)
				{
					Log.d("billing", "onRequestBilling m_IggPayment != null");
					// Remembered so a failure callback without a purchase can still name the item.
					m_strPcId = msg.getStrItemId();
					m_IggPayment.pay(msg.getStrItemId());
				}
				else{
					MsgLocBillingResponse msgResponse = createBillingResponse(MsgLocBillingResponse.RESULT_BILLING.RESULT_FAILED, ERR_NOT_AVAILABLE + "(iggpayment is null)", msg.getStrItemId());
					MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
					Log.d("billing", "onRequestBilling m_IggPayment == null");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A cached list is answered at once; otherwise items are loaded asynchronously, and either
	 * callback stores the items, marks the list loaded and answers m_msgReq.
	 */
	public void onRequestProductList(int msgId, RawDataInputStream dataReader) throws IOException
	{
		MsgLocGetProductListReq msg = MsgLocGetProductListReq.parseFrom(dataReader.getData());
		m_msgReq = msg;

		if(m_bGetProductList == true)
		{
			parseProductList(msg);
			return;
		}
		m_IggPayment.loadItems("android",new IGGPaymentItemsListener(){
			public void onPaymentItemsLoadFinished(IGGError error, List<IGGGameItem> productItems){
				// On error the list becomes null, so the answer built below is empty.
				if(error.isNone()) {
					Log.e(TAG, "get product successfully");
					m_productItems = productItems;
				}else{
					m_productItems = null;
				}
				m_bGetProductList = true;
				parseProductList(m_msgReq);
			}

			public void onLoadCachePaymentItemsFinished(List<IGGGameItem> productItems){
				// An empty cached list is treated the same as no list.
				if(productItems != null && productItems.size() > 0){
					m_productItems = productItems;
				}else{
					m_productItems = null;
				}
				m_bGetProductList = true;
				parseProductList(m_msgReq);
			}
		});
	}

	/**
	 * Lists requested ids in request order, each only if a loaded item has that id and a non-empty
	 * currency sign. For example, a request for a, b and c, where only a and b are loaded with
	 * signs, yields entries for a then b. Repeated ids in the request produce repeated entries.
	 */
	private void parseProductList(MsgLocGetProductListReq msg)
	{
		final MsgLocGetProductionListAns.Builder mbuilder = MsgLocGetProductionListAns.newBuilder();
		int size = msg.getProductIdsCount();

		if(m_productItems != null)
		{
			int productSize = m_productItems.size();
			for (int i = 0; i < size; i++)
			{
				String pcId = msg.getProductIds(i);
				for (int j = 0; j < productSize; j++) 
				{
					IGGGameItem item = m_productItems.get(j);
					if(pcId.equals(item.getId().toString()))
					{
						String sign = "";
						String eMoney = "";
						try
						{
							eMoney = item.getPurchase().getFormattedPrice();
							sign = item.getPurchase().getCurrencyDisplay();
							
							// continue moves to later items in the inner loop, so an item with an
							// empty sign is skipped, while a later item with the same id can still
							// be listed.
							if(sign.isEmpty() == true)
							{
								continue;
							}
						}
						catch(Exception e)
						{
						}

						// If a getter threw, the entry is still added with whatever values were
						// read before the exception, or empty strings.
						ProductInfo.Builder b = mbuilder.addProductListBuilder();
						b.setProductId(pcId);
						b.setPrice(eMoney);
						b.setSign(sign);
						// Only the first usable matching item is listed for each requested id.
						break;
					}
				}
			}
		}

		MsgLocGetProductionListAns msgResponse = mbuilder.build();
		MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
	}

	public MsgLocBillingResponse createBillingResponse(MsgLocBillingResponse.RESULT_BILLING result, String strResult, String strPcId)
	{
		final MsgLocBillingResponse.Builder mbuilder = MsgLocBillingResponse.newBuilder();
		mbuilder.setResult(result);
		mbuilder.setStrResult(strResult);
		mbuilder.setStrPcId(strPcId);

		return mbuilder.build();
	}

	/**
	 * Activity results go to the store helper only while payment is available; false tells the
	 * caller the result was not handled here.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if(m_IggPayment != null && m_IggPayment.getIABHelper() != null && m_IggPayment.isAvailable()) {
			return m_IggPayment.getIABHelper().handleActivityResult(requestCode, resultCode, data);
		} else {
			return false;
		}
	}

	/**
	 * Returns the index of the first digit, or -1 for null, empty or digit-free input; for example
	 * "US$4.99" gives 3.
	 */
	private int getFirstNumberIndex(String str)
	{
		if (null==str || str.isEmpty())
		{
			return -1;
		}

		int i = 0;
		for (int size = str.length(); i < size; i++) {
			if (Character.isDigit(str.charAt(i)))
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 * Needs updateIggPayment to have run, since the cached game and IGG ids are read here. The
	 * item must be in the loaded product list, otherwise RESULT_PAY_FAILED is sent at once.
	 */
	public void onRequestWeChatPay(int msgId, RawDataInputStream dataReader) throws IOException
	{
		MsgWeChatPayReq msg = MsgWeChatPayReq.parseFrom(dataReader.getData());
		// These two values become the anti-addiction restriction passed to the payment call.
		final boolean isMinor = msg.getIsMinor();
		final int amountLimit = msg.getAmountOfLimit();
		String pcId = msg.getStrPcId();

		IGGGameItem wantPurcIggGameItem = getItemByPcId(pcId);
		if (null == wantPurcIggGameItem) {
			sendWeChatPayResult(pcId, MsgWeChatPayAns.RESULT_PAY.RESULT_PAY_FAILED_VALUE);
			return;
		}

		IGGPaymentPurchaseRestriction restriction = new IGGPaymentPurchaseRestriction();
		restriction.setAntiAddictionEnable(isMinor);
		restriction.setAntiAddictionPeriodCostQuota(amountLimit);

		// A guest session is created with empty fields, then given the cached account id so the
		// payment is charged to it.
		IGGAccountSession.quickCreate(IGGSDKConstant.IGGLoginType.GUEST, "", "", false, "", "", "");
		IGGAccountSession.currentSession.setIGGId(m_IggPaymentCache.iggId);
		m_strPcId = pcId;

		// The game id also comes from the cache written by updateIggPayment.
		IGGSDK.sharedInstance().setGameId(m_IggPaymentCache.gameId);
		// Any platform other than ALIPAY goes to WeChat.
		if (msg.getPayPlatform() == MsgWeChatPayReq.PAY_PLATFORM.ALIPAY) {
			IGGAlipayPayment aliPayment = new IGGAlipayPayment(m_Activity);
			aliPayment.pay(wantPurcIggGameItem, restriction, new IGGGeneralPayResultListener() {
				public void onFinish(int result){
					sendWeChatPayResult(pcId, result);
				}
			});
		} else {
			// Only the WeChat path sets this flag, so onResume reports waiting only for WeChat
			// payments.
			m_openWXPayment = true;
			wxPayment = new IGGWXPayment(m_Activity);
			wxPayment.pay(wantPurcIggGameItem, Config.getWeChatAppId(), restriction, new IGGGeneralPayResultListener() {
				public void onFinish(int result) {
					sendWeChatPayResult(pcId, result);
				}
			});
		}
	}

	/**
	 * Searches linearly and returns the first item whose id string equals pcId, or null when the
	 * list is not loaded or has no match.
	 */
	private IGGGameItem getItemByPcId(String pcId)
    {
        if (null==m_productItems)
        {
            return null;
        }

        int size = m_productItems.size();

        for (int i = 0; i < size; i++) {
            if (pcId.equals(m_productItems.get(i).getId().toString())) {
				return m_productItems.get(i);
            }
        }

        return null;
    }

	/**
	 * The int result is turned back into the enum by number. Clearing m_openWXPayment after every
	 * send means a second resume does not report waiting again.
	 */
	private void sendWeChatPayResult(String pcid, int result) {
		final MsgWeChatPayAns.Builder mbuilder = MsgWeChatPayAns.newBuilder();
		mbuilder.setStrPcId(pcid);
		mbuilder.setResult(MsgWeChatPayAns.RESULT_PAY.valueOf(result));
		MsgWeChatPayAns msgResponse = mbuilder.build();
		MsgMgr.getInstance().sendMessage(new ProtocolMsg(msgResponse.getMsgType().getNumber(), msgResponse));
		this.m_openWXPayment = false;
	}
}
