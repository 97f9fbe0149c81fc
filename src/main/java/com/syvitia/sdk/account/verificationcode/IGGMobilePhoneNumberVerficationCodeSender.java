/*
 * Requests that the account service text a verification code to a phone number, either to bind the
 * number to the logged-in account or to log in with it. The secret key, access key and game id
 * come from a compat proxy and are copied into fields by the two-argument constructor, init or
 * setIGGMobilePhoneNumberVerficationCodeSenderCompatProxy, so one of these must run before send.
 * send signs the parameters with an MD5 digest and posts them through IGGService. It then gives
 * the listener either a parsed result or an SDK exception mapped from the service error code.
 * After the first successful send, later sends on the same instance are flagged as resends.
 */
package com.syvitia.sdk.account.verificationcode;

import android.util.Log;

import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.account.error.IGGAccountErrorCode;
import com.syvitia.sdk.account.verificationcode.bean.IGGMobilePhoneNumberVerficationCodeResult;
import com.syvitia.sdk.account.verificationcode.compat.IGGMobilePhoneNumberVerficationCodeSenderCompatDefaultProxy;
import com.syvitia.sdk.account.verificationcode.compat.IGGMobilePhoneNumberVerficationCodeSenderCompatProxy;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.service.IGGService;
import com.syvitia.util.MD5;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * This class is used to send the verification code for mobile phone number verification scenario.<br>
 *
 */
public class IGGMobilePhoneNumberVerficationCodeSender {
	private static final String TAG = "VerficationCodeSender";

	private String secretKey;
	private String accessKey;
	private String gameId;
	private String phoneNumber;
	private String sceneTypeName;
	/**
	 * Set to true by the first send whose response parses, and never cleared, not even by init. It
	 * goes out as resend 1 or 0, so failed attempts before any success still go out as first
	 * sends.
	 */
	private boolean resent = false;

	/**
	 * Assigned during field initialization, before any constructor body runs, so the two-argument
	 * constructor always reads from the default proxy; init reads from whichever proxy is set when
	 * it is called.
	 */
	private IGGMobilePhoneNumberVerficationCodeSenderCompatProxy compatProxy = new IGGMobilePhoneNumberVerficationCodeSenderCompatDefaultProxy();

	/**
	 * Define verification scenario<br>
	 * 
	 */
	public enum IGGMobilePhoneNumberVerficationCodeSceneType {
		BIND("bind"), /**<Bind this mobile number with current logged in account.*/
		LOGIN("login") /**<Login with this mobile number.*/
		;
		/**
		 * Wire value sent as the scenario parameter and included in the signed string.
		 */
		private String typeName;

		IGGMobilePhoneNumberVerficationCodeSceneType(String typeName) {
			this.typeName = typeName;
		}

		public String getTypeName() {
			return typeName;
		}
	}

	/**
	 * Constructor of this class. Call init before sending.
	 * 
	 */
	public IGGMobilePhoneNumberVerficationCodeSender() {

	}

	/**
	 * Constructor of this class. InitInfomation
	 * @param phoneNumber	  To which phone number the verificationCode will be sent
	 * @param sceneType			Scenes, you can see detail info in enum IGGMobilePhoneNumberVerficationCodeSceneType.
	 * 
	 */
	public IGGMobilePhoneNumberVerficationCodeSender(String phoneNumber, IGGMobilePhoneNumberVerficationCodeSceneType sceneType) {
		this.secretKey = compatProxy.getSecretKey();
		this.accessKey = compatProxy.getAccesskey();
		this.gameId = compatProxy.getGameId();
		this.phoneNumber = phoneNumber;
		// Any sceneType other than BIND, null included, maps to "login".
		this.sceneTypeName = sceneType == IGGMobilePhoneNumberVerficationCodeSceneType.BIND ? IGGMobilePhoneNumberVerficationCodeSceneType.BIND.getTypeName() : IGGMobilePhoneNumberVerficationCodeSceneType.LOGIN.getTypeName();
	}

	/**
	 * Same setup as the two-argument constructor, for instances made with the no-argument
	 * constructor. It leaves resent as it is, so reusing an instance for another number still
	 * sends resend 1 after an earlier success.
	 */
	public void init(String phoneNumber, IGGMobilePhoneNumberVerficationCodeSceneType sceneType) {
		this.secretKey = compatProxy.getSecretKey();
		this.accessKey = compatProxy.getAccesskey();
		this.gameId = compatProxy.getGameId();
		this.phoneNumber = phoneNumber;
		this.sceneTypeName = sceneType == IGGMobilePhoneNumberVerficationCodeSceneType.BIND ? IGGMobilePhoneNumberVerficationCodeSceneType.BIND.getTypeName() : IGGMobilePhoneNumberVerficationCodeSceneType.LOGIN.getTypeName();
	}

	/**
	 * Send verificationCode
	 *
	 * @param listener to response the request
	 */
	public void send(IGGMobilePhoneNumberVerficationCodeSendListener listener) {
		sendVerificationCode(listener);
	}

	private void sendVerificationCode(final IGGMobilePhoneNumberVerficationCodeSendListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("signed_key", accessKey);
		params.put("phone_no", phoneNumber);
		params.put("m_game_id", gameId);
		params.put("scenario", sceneTypeName);
		params.put("resend", resent ? "1" : "0");

		// The millisecond timestamp goes out as m_key and is also the last part of the signed
		// string, so the server can rebuild the digest from the request fields and its own copy of
		// the secret.
		String ts = "" + System.currentTimeMillis();
		params.put("m_key", ts);
		// The secret key is part of the signed string but is never written to the log.
		Log.i("IGGService", "MD5 RawStr:" + phoneNumber + sceneTypeName + accessKey + gameId + "***" + ts);
		// m_data is the MD5 of phone number, scene name, access key, game id, secret key and
		// timestamp joined in that order; for example phone P, scene bind, access A, game G,
		// secret S and time T give the string PbindAGST.
		params.put("m_data", new MD5().getMD5ofStr(phoneNumber + sceneTypeName + accessKey + gameId + secretKey + ts));
		Log.i("IGGService", "md5:" + new MD5().getMD5ofStr(phoneNumber + sceneTypeName + accessKey + gameId + secretKey + ts));
		IGGService iggService = new IGGService();

		iggService.CGIRequestForFlatStruct(IGGURLHelper.getCGIURL("/public/sendVerificationCodeMsg"), params, new IGGService.CGIRequestListener() {

			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject response, String rawMessage) {
				// Service-level errors skip parsing and are translated by toSdkException; the
				// listener then gets a null result.
				if (error.isOccurred()) {
					listener.onSendFinish(toSdkException(error), null);
				} else {
					Log.i(TAG, "requestVerficationCode: " + rawMessage);

					try {
						// Missing countdown, sentCount or clientIP fields default to 0, 0 and an
						// empty string. A field that is present but has the wrong type throws, and
						// the catch below reports it as a data-format error.
						int countdown = response.has("countdown") ? response.getInt("countdown") : 0;

						int sentCount = response.has("sentCount") ?  response.getInt("sentCount") : 0;

						String clientIp = response.has("clientIP") ? response.getString("clientIP") : "";

						IGGMobilePhoneNumberVerficationCodeResult result = new IGGMobilePhoneNumberVerficationCodeResult(countdown, clientIp, sentCount);
						// Set only once the result object is built, so a response that fails to
						// parse does not mark later sends as resends.
						resent = true;
						listener.onSendFinish(IGGException.noneException(), result);
					}
					catch (Exception e) {
						e.printStackTrace();
						listener.onSendFinish(IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_REMOTE_DATA_FORMAT, "20"), null);
					}
				}
			}

		});
	}

	/**
	 * Replaces the credential source and rereads all three keys at once, keeping phone number and
	 * scene; calling it after the two-argument constructor overrides the keys that constructor
	 * took from the default proxy.
	 */
	public void setIGGMobilePhoneNumberVerficationCodeSenderCompatProxy(IGGMobilePhoneNumberVerficationCodeSenderCompatProxy compatProxy) {
		this.compatProxy = compatProxy;
		this.secretKey = this.compatProxy.getSecretKey();
		this.accessKey = this.compatProxy.getAccesskey();
		this.gameId = this.compatProxy.getGameId();
	}

	/**
	 * Get the phonenumber of verification code receiver
	 * 
	 * @return phonenumber of verification code receiver
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * Maps a service error code to an SDK exception wrapping the original code.
	 */
	private IGGException toSdkException(IGGError iggError) {
		// Every mapped exception carries the raw service code as text in its underlying exception,
		// so callers can still tell apart codes that share an SDK code.
		IGGException underlyingException = IGGException.exception(iggError.getErrorCode()+"");
		IGGException sdkException = null;
		// For example 100022 becomes VERIFICATIONCODE_ERROR_FOR_SEND_MSG_LIMIT_BY_IP wrapping
		// "100022", while an unlisted code such as 100009 falls to the default branch.
		switch (iggError.getErrorCode()) {

			case 400:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_SYSTEM_NETWORK, "32").underlyingException(underlyingException);
				break;

			case 500:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_REMOTE_DATA_EMPTY, "20").underlyingException(underlyingException);
				break;

			case 501:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(underlyingException);
				break;

			case 100001:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_MISSING_SIGNED_KEY, "10").underlyingException(underlyingException);
				break;

			case 100002:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_MISSING_PHONE_NO, "10").underlyingException(underlyingException);
				break;

			case 100003:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_INVALID_PHONE_NO, "10").underlyingException(underlyingException);
				break;

			case 100004:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_MISSING_M_GAME_ID, "10").underlyingException(underlyingException);
				break;

			case 100005:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_MISSING_SCENARIO, "10").underlyingException(underlyingException);
				break;

			case 100006:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_INVALID_SCENARIO, "10").underlyingException(underlyingException);
				break;

			case 100007:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_SESSION_EXPIRED, "10").underlyingException(underlyingException);
				break;

			case 100008:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_INVALID_M_DATA, "10").underlyingException(underlyingException);
				break;

			case 100010:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_SEND_MSG_VERIFY_FAILED, "10").underlyingException(underlyingException);
				break;

			case 100020:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_SEND_MSG_NETWORK_FAILURE, "10").underlyingException(underlyingException);
				break;

			case 100021:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_ALREADY_SEND_MSG, "10").underlyingException(underlyingException);
				break;

			case 100022:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_SEND_MSG_LIMIT_BY_IP, "10").underlyingException(underlyingException);
				break;

			case 100023:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_SEND_MSG_LIMIT_BY_PHONENUMBER, "10").underlyingException(underlyingException);
				break;

			case 100024:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_SEND_MSG_LIMIT_BY_IGGID, "10").underlyingException(underlyingException);
				break;

			case 100025:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_PHONE_NO_NOT_BIND, "10").underlyingException(underlyingException);
				break;

			case 100026:
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_PHONE_NO_ALREADY_BIND, "10").underlyingException(underlyingException);
				break;

			default:
				//Other failure reasons.
				sdkException = IGGException.exception(IGGAccountErrorCode.VERIFICATIONCODE_ERROR_FOR_UNKNOW, "10").underlyingException(underlyingException);

		}

		return sdkException;
	}
}
