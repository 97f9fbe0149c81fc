/*
 * Logs a player in to the game backend as a device guest or through a third-party or IGG account,
 * and registers IGG accounts. Each login method packs its request into an IGGLoginInfo or a
 * parameter map and passes it to IGGLoginService or IGGService with a callback. On success the
 * callback stores a new session built by IGGAccountSession.quickCreate in the static
 * IGGAccountSession.currentSession, then notifies the listener. On failure it turns the IGGError
 * into a platform-specific IGGException and usually passes the result of invalidateCurrentSession.
 * login() is the automatic entry point: it reuses a cached session, switches to Facebook, or falls
 * back to loginAsGuest. Along the way it may rewrite the device UID that IGGDeviceStorage and
 * IGGSDK share.
 */
package com.syvitia.sdk.account;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.syvitia.sdk.IGGAppProfile;
import com.syvitia.sdk.IGGDeviceStorage;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.account.error.IGGAccountErrorCode;
import com.syvitia.sdk.account.verificationcode.IGGMobilePhoneNumberVerficationCodeSender;
import com.syvitia.sdk.bean.IGGLoginInfo;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.service.IGGLoginService;
import com.syvitia.sdk.service.IGGService;
import com.syvitia.util.DeviceUtil;
import com.syvitia.util.UUIDUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IGGAccount基础登录类<br>
 * 区分IGGLoginType作第三方账号登录<br>
 * */
public class IGGAccountLogin {
	/**
	 * 第三方关联类型
	 */
	public interface IGGLoginTypeNames {
		/**
		 * The methods below pass the same literals to setType ("Facebook", "WeChat", "Amazon",
		 * "phone_no", "Twitter", "Line", "Instagram") instead of these constants, so editing a
		 * value here does not change what is sent.
		 */
		String GUEST = "Guest";
		String FACEBOOK = "Facebook";
		String WECHAT = "WeChat";
		String AMAZON = "Amazon";
		String VK = "VK";
		String PHONE_NO = "phone_no";
		String TWITTER = "Twitter";
		String LINE = "Line";
		String INSTAGRAM = "Instagram";
		String GOOGLE_PLAY = "GooglePlay";
        String IGG = "IGG";// igg平台
	}

	// 一个月请求过期
	public static int ACCESS_KEY_EXPIRED_IN = 86400 * 30;

	/**
	 * Used by the log lines in login(); the other methods log under their own per-method tags.
	 */
	public static final String TAG = "IGGLogin";
	// 内部错误码（应用内部定义错误码）
	private static final int INTERNAL_ERROR_CODE = 200001;
	/**
	 * Used only in loginWithGooglePlay, as the underlying code when the synchronous set-up of the
	 * thirdAccountLogin request throws.
	 */
	private static final int GOOGLE_PLAY_ERROR_CODE = 200010;

	/**
	 * The underlying codes of loginAsGuest's failures: login value not "1", and an empty IggId.
	 */
	private static final int GUEST_LOGIN_ERROR_CODE = 200005;
	private static final int GUEST_ID_ERROR_CODE = 200006;

	// 公共错误
	private static final int ERROR_CODE_200002 = 200002;

	/**
	 * Underlying code for a VK response whose JSON is missing a field or has a field of the wrong
	 * type.
	 */
	private static final int PARSE_ERROR_CODE = 200003;
	/**
	 * Underlying code when loginWithGooglePlay gets no token. It holds the same number, 200003, as
	 * PARSE_ERROR_CODE, so these two cases are told apart by the outer account error code, not by
	 * this value.
	 */
	private static final int NO_TOKEN_ERROR_CODE = 200003;


	/**
	 * 注册返回接口
	 * 
	 * @param e
	 *            相应的错误对象
	 * @param igg_id
	 *            igg账号
	 * @param errorNo
	 *            自定义的错误码
	 * @param errorMessage
	 *            返回的错误信息
	 */
	public interface IGGRegisterListener {
		/**
		 * In registerIGGAccount, igg_id is the new account id only on success and "0" on every
		 * failure. errorNo is "0" on success, null on a transport failure, and a "B1xx" code, the
		 * server number or "B001" otherwise.
		 */
		void onRegisterFinished(IGGException e, String igg_id, String errorNo, String errorMessage);
	}

	/**
	 * IGG账号登录接口
	 * 
	 * @param e
	 *            相应的错误对象
	 * @param session
	 *            token要验证的session
	 * @param errorNo
	 *            自定义的错误码
	 * @param errorMessage
	 *            返回的错误信息
	 */
	public interface IGGLoginListener {
		/**
		 * This nested four-argument listener shadows the top-level
		 * com.syvitia.sdk.account.IGGLoginListener inside this class. That is why the other methods
		 * spell out the full name, while loginWithIGGAccount uses this one.
		 */
		void onLoginFinished(IGGException e, IGGAccountSession session, String errorNo, String errorMessage);
	}

	/**
	 * Automatic login with four possible outcomes. A Facebook token from the delegate that does
	 * not match the cached session starts a Facebook login. A valid cached session is verified and
	 * reported. An invalid one leads to a guest login, sometimes only after the advertising id
	 * arrives. Setting up the guest login can fail and is then reported as
	 * AUTO_LOGIN_ERROR_FOR_UNKNOW. Every path reports through the listener rather than a return
	 * value.
	 */
	public void login(final com.syvitia.sdk.account.IGGLoginListener listener, IGGLoginDelegate delegate) {
		IGGAccountSession session;

		// 读取本地缓存的session
		Log.i(TAG, "Attempt to restore session from local storage");
		// The cached session is restored before the delegate is consulted, because its login type
		// and third-platform id decide whether a fresh Facebook login is needed.
		session = IGGAccountSession.restoreAsCurrent();
		// With a delegate token, a cached session of another login type, or one bound to a
		// different Facebook user id, is dropped in favour of a new Facebook login. A cached
		// Facebook session with the same user id falls through to normal validation below.
		if (delegate != null) {
			IGGFaceBookPlatformAccessToken token = delegate.thirdPlatformAccessToken();
			if (token != null) {
				if (session.getLoginType() != IGGSDKConstant.IGGLoginType.FACEBOOK) {
					IGGAccountSession.invalidateCurrentSession();
					loginWithFacebook(token.getUserID(), token.getTokenString(), listener);
					return;
				} else if (!token.getUserID().equals(session.getThirdPlatformId())) {
					IGGAccountSession.invalidateCurrentSession();
					loginWithFacebook(token.getUserID(), token.getTokenString(), listener);
					return;
				}
			}

		}
		// A session that passes the local check is still verified through verifyIfNeed, so the
		// listener may hear of success or expiry only later, from that callback.
		if (session.isValid()) // 本地session有效
		{
			Log.i(TAG, "Session fetched from local storage is valid:");
			session.dumpToLogCat();

			session.verifyIfNeed(new IGGAccountSession.IGGSessionListener() {
				@Override
				public void onSessionExpired(boolean expired, boolean invalid, IGGAccountSession verifiedSession) {
					// Expiry and invalidity are both reported as onLocalSessionExpired(true, ...),
					// leaving the caller to decide how to log in again. The last-login time is not
					// touched on that path.
					if (expired || invalid) {
						listener.onLocalSessionExpired(true, verifiedSession);
					} else {
						listener.onLoginFinished(IGGException.noneException(), verifiedSession);
						// The last-login time is updated only after the listener has been told of
						// the successful restore.
						IGGAppProfile.sharedInstance().updateLastLoginTime();
					}
				}
			});

		} else {
			// From here the cached session is not usable, so the device identity is prepared and a
			// guest login follows.
			Log.i(TAG, "Session fetched from local storage is valid. Trying to login as guest with device identifier");
			// 本地session无效，以游客身份登录
			try {
				Log.i(TAG, "IGGSDK.sharedInstance().getDeviceRegisterId() device ID:" + IGGSDK.sharedInstance().getDeviceRegisterId());

				// deviceStorage and deviceUid are final because the advertising-id callback below
				// reads and rewrites them after this method has returned.
				final IGGDeviceStorage deviceStorage = new IGGDeviceStorage(IGGSDK.sharedInstance().getApplication());
				final String deviceUid = deviceStorage.currentDeviceUID();
				boolean isRequestRealtime = true;
				Log.i(TAG, "IGGSDK.sharedInstance().isChinaMainland()=====" + IGGSDK.sharedInstance().isChinaMainland());
				// Decides whether to wait for the advertising id before the guest login. China
				// mainland or the emulator flag means never wait. Otherwise the code waits only
				// when the stored UID is empty or has no "gaid" in it. Example: "uuid=abc" waits
				// for the id, while "gaid=xyz" logs in at once.
				if (IGGSDK.sharedInstance().isChinaMainland() || deviceStorage.getEmulatorFlag()) {
					// 中国大陆地区
					isRequestRealtime = false;

				} else {
					// indexOf matches "gaid" anywhere in the string, so any stored UID that
					// contains that text counts as already having an advertising id.
					if (deviceUid.equals("") || deviceUid.indexOf("gaid") == -1) {
						isRequestRealtime = true;
						Log.e(TAG, "gaid Delay");
					} else {
						isRequestRealtime = false;
					}
				}

				if (isRequestRealtime) {
					// The callback always ends by calling loginAsGuest, whether or not an id came
					// back, so on this path the guest login starts only when the callback runs.
					DeviceUtil.getAdvertisingId(new DeviceUtil.getAdvertisingIdListener() {
						@Override
						public void onRequestFinished(String adId) {

							// Only a non-empty advertising id rewrites the stored UID; a null or
							// empty one leaves it unchanged before the guest login.
							if (adId != null && !adId.equals("")) {
								Log.i(TAG, "Delay gaid:" + adId);
								String newUid = "";
								// Merges the id into the existing comma-separated key=value UID.
								// With no "gaid=" pair it is appended: "uuid=abc" becomes
								// "uuid=abc,gaid=NEW".
								if (!deviceUid.equals("")) {
									int indexGaid = deviceUid.indexOf("gaid=");
									if (indexGaid == -1) {
										newUid = deviceUid + ",gaid=" + adId;
									} else {
										// A single pair with no comma is replaced whole when its
										// key is gaid: "gaid=OLD" becomes "gaid=NEW".
										int indexComma = deviceUid.indexOf(",");
										if (indexComma == -1) {
											String[] parts = deviceUid.split("=");
											if (parts[0] != null && parts[0].equals("gaid")) {
												newUid = "gaid=" + adId;
											} else {
												newUid = ",gaid=" + adId;
											}

										} else if (indexComma != -1) {
											// Each comma-separated pair is copied back with a
											// trailing comma, and the value of the gaid pair is
											// swapped: "uuid=abc,gaid=OLD" builds
											// "uuid=abc,gaid=NEW," before the trim below.
											String[] parts = deviceUid.split(",");
											for (int i = 0; i < parts.length; i++) {

												String[] pair = parts[i].split("=");
												if (pair[0] != null && pair[0].equals("gaid")) {

													newUid += "gaid=" + adId + ",";
												} else {
													newUid += parts[i] + ",";
												}

											}
											// Drops the single trailing comma added after the last
											// pair. The string is never empty here, because this
											// branch runs only when deviceUid holds both a comma
											// and "gaid=".
											newUid = newUid.substring(0, newUid.length() - 1);
										}
									}

									// The new UID goes to both device storage and the SDK's
									// register id, so later readers such as loginWithGooglePlay's
									// setGuest see the same value.
									deviceStorage.setDeviceUID(newUid);
									IGGSDK.sharedInstance().setDeviceRegisterId(newUid);
								} else {
									// With no stored UID, the advertising id alone becomes the
									// identity, e.g. "gaid=NEW".
									newUid = "gaid=" + adId;
									deviceStorage.setDeviceUID(newUid);
									IGGSDK.sharedInstance().setDeviceRegisterId(newUid);
								}
							}
							loginAsGuest(new IGGDeviceGuest(), listener);
						}
					});
				} else {
					loginAsGuest(new IGGDeviceGuest(), listener);
				}
			} catch (Exception e) {
				// Only exceptions thrown while this block runs end up here. The listener then gets
				// a null session and the outer code AUTO_LOGIN_ERROR_FOR_UNKNOW.
				listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.AUTO_LOGIN_ERROR_FOR_UNKNOW, "10"), null);
			}
		}
	}

	/**
	 * 游客登录
	 * 
	 * @param guest
	 *            游客
	 * @param listener
	 *            IGGLoginListener 登录回调
	 */
	public void loginAsGuest(final IGGGuest guest, final com.syvitia.sdk.account.IGGLoginListener listener) {
		// Guest login: finds a device identifier, falling back to a generated UUID, and sends it
		// with the game id and key lifetime. On the response it either stores a GUEST session and
		// syncs the server's uuid into local storage, or reports one of three failures with an
		// invalidated session.
		final IGGDeviceStorage deviceStorage = new IGGDeviceStorage(IGGSDK.sharedInstance().getApplication());
		// This stored value is replaced by guest.getIdentifier() below and is kept only if that
		// call throws.
		String deviceUid = deviceStorage.currentDeviceUID();
		IGGLoginInfo loginInfo = new IGGLoginInfo();
		try {
			deviceUid = guest.getIdentifier();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The fallback UUID is stored with a "uuid=" prefix in storage and in the SDK. The raw
		// UUID without the prefix is what setGuest sends below.
		if (deviceUid == null || deviceUid.equals("")) {

			Log.i("loginAsGuest", "uuid as deviceid ");
			deviceUid = UUIDUtil.getUUID(IGGSDK.sharedInstance().getApplication());
			deviceStorage.setDeviceUID("uuid=" + deviceUid);
			IGGSDK.sharedInstance().setDeviceRegisterId("uuid=" + deviceUid);
		}
		// Checked a second time because UUIDUtil may itself return null or empty. The failure is
		// then reported synchronously, before any request, with a null session.
		if (deviceUid == null || deviceUid.equals("")) {
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.GUEST_LOGIN_ERROR_FOR_GUSET_ID_EMPTY, "10"), null);
		} else {
			loginInfo.setGuest(deviceUid);
			// The expiry string is taken when the request is built, so the session's expiry counts
			// from that moment, not from when the response arrives.
			final String expireTime = getExpireTime();
			Log.i("GuestLoginOperation", "expireTime：" + expireTime);
			// The key is the current time in milliseconds written as a decimal string.
			loginInfo.setKey(System.currentTimeMillis() + "");
			loginInfo.setKeepTime(ACCESS_KEY_EXPIRED_IN);
			loginInfo.setGameId(IGGSDK.sharedInstance().getGameId());
			IGGLoginService loginService = new IGGLoginService();
			loginService.guestLogin(loginInfo, new IGGLoginService.LoginOperationListener() {
				@Override
				public void onLoginOperationFinished(IGGError e, Map<String, Object> data) {
					// Transport or service errors go through guestLoginException, so the outer
					// code tells network, empty data and bad format apart.
					if (e.isOccurred()) {
						listener.onLoginFinished(guestLoginException(e), IGGAccountSession.invalidateCurrentSession());
					} else {
						String login = (String) data.get("login");
						// The server reports success only as the string "1" in "login". Any other
						// value fails with underlying code 200005.
						if (!login.equals("1")) {
							IGGException ve = IGGException.exception(GUEST_LOGIN_ERROR_CODE + "");
							listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.GUEST_LOGIN_ERROR_FOR_LOGIN_ERROR, "10").underlyingException(ve),
									IGGAccountSession.invalidateCurrentSession());
						} else {
							// A response that says login succeeded but carries an empty IggId is
							// also a failure, with underlying code 200006.
							if (data.get("IggId").equals("")) {
								IGGException ve = IGGException.exception(GUEST_ID_ERROR_CODE + "");
								listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.GUEST_LOGIN_ERROR_FOR_IGGID_EMPTY, "10").underlyingException(ve),
										IGGAccountSession.invalidateCurrentSession());
							} else {

								// A guest session records whether the account is already bound
								// ("hasbind" equal to "1"). It has no third-platform token or id.
								IGGAccountSession.currentSession = IGGAccountSession.quickCreate(IGGSDKConstant.IGGLoginType.GUEST,
										data.get("IggId").toString(), (String) data.get("AccessKey"),
										((String) data.get("hasbind")).equals("1"), expireTime, "", "");

								// A uuid from the server replaces the local identity in all three
								// stores: the SDK register id, device storage and UUIDUtil. This
								// keeps them in agreement.
								String serverUuid = (String) data.get("uuid");
								if (serverUuid != null && !serverUuid.equals("")) {
									IGGSDK.sharedInstance().setDeviceRegisterId("uuid=" + serverUuid);
									deviceStorage.setDeviceUID("uuid=" + serverUuid);
									UUIDUtil.setUUID(IGGSDK.sharedInstance().getApplication(), serverUuid);
								}

								// The last-login time is updated before the listener runs, so the
								// listener already sees the new time.
								IGGAppProfile.sharedInstance().updateLastLoginTime();
								listener.onLoginFinished(IGGException.noneException(), IGGAccountSession.currentSession);
							}

						}
					}

				}
			});
		}
	}

	/**
	 * Maps a guest request error to an account error, keeping the raw error code as the underlying
	 * exception. 500 becomes REMOTE_DATA_EMPTY and 501 becomes REMOTE_DATA_FORMAT, both with "20".
	 * 400 becomes SYSTEM_NETWORK with "32", and anything else UNKNOW with "10". For example, 501
	 * gives REMOTE_DATA_FORMAT wrapping "501".
	 */
	private IGGException guestLoginException(IGGError e) {
		IGGException ge = IGGException.exception(e.getErrorCode() + "");
		IGGException ve;
		switch (e.getErrorCode()) {
		case 500:
			ve = IGGException.exception(IGGAccountErrorCode.GUEST_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY, "20").underlyingException(ge);
			break;
		case 501:
			ve = IGGException.exception(IGGAccountErrorCode.GUEST_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge);
			break;
		case 400:
			ve = IGGException.exception(IGGAccountErrorCode.GUEST_LOGIN_ERROR_FOR_SYSTEM_NETWORK, "32").underlyingException(ge);
			break;
		default:
			ve = IGGException.exception(IGGAccountErrorCode.GUEST_LOGIN_ERROR_FOR_UNKNOW, "10").underlyingException(ge);
		}
		return ve;
	}

	/**
	 * Facebook登录
	 * 
	 * @param rdId
	 *            rdid
	 * @param rdAccessKey
	 *            accesstoken
	 * @param listener
	 *            IGGLoginListener 登录回调
	 */
	public void loginWithFacebook(final String rdId, final String rdAccessKey, final com.syvitia.sdk.account.IGGLoginListener listener) {
		// Facebook login sends the Facebook user id as the platform id and the Facebook token as
		// the remote access key, with type "Facebook" and flag 1.
		IGGLoginInfo loginInfo = new IGGLoginInfo();
		final String expireTime = getExpireTime();
		Log.i("GuestLoginOperation", "expireTime：" + expireTime);
		loginInfo.setKeepTime(ACCESS_KEY_EXPIRED_IN);
		loginInfo.setGameId(IGGSDK.sharedInstance().getGameId());
		loginInfo.setRdAccessKey(rdAccessKey);
		loginInfo.setPlatformId(rdId);
		loginInfo.setType("Facebook");
		loginInfo.setFlag(1);
		// The try covers only building and sending the request. A throw there is reported at once
		// with a null session and underlying code 200001.
		try {
			IGGLoginService loginService = new IGGLoginService();
			loginService.thirdFacebookAccountLogin(loginInfo, new IGGLoginService.LoginOperationListener() {
				@Override
				public void onLoginOperationFinished(IGGError e, Map<String, Object> data) {
					if (e.isNone()) {
						// Unlike guest login, the session is always created as bound (true). It
						// keeps the Facebook token and user id as its last two arguments.
						IGGAccountSession.currentSession = IGGAccountSession.quickCreate(IGGSDKConstant.IGGLoginType.FACEBOOK,
								(String) data.get("IggId"), data.get("AccessKey").toString(), true, expireTime, rdAccessKey, rdId);
						listener.onLoginFinished(IGGException.noneException(), IGGAccountSession.currentSession);
					} else {
						listener.onLoginFinished(facebookLoginException(e), IGGAccountSession.invalidateCurrentSession());
					}

				}
			});

		} catch (Exception e) {
			IGGException ge = IGGException.exception(INTERNAL_ERROR_CODE + "");
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.FACEBOOK_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge), null);
		}

	}

	/**
	 * Same table as the guest mapper, with Facebook codes: e.g. 400 becomes
	 * FACEBOOK_LOGIN_ERROR_FOR_SYSTEM_NETWORK with "32" and wraps "400".
	 */
	private IGGException facebookLoginException(IGGError e) {
		IGGException ge = IGGException.exception(e.getErrorCode() + "");
		IGGException ve;
		switch (e.getErrorCode()) {
		case 500:
			ve = IGGException.exception(IGGAccountErrorCode.FACEBOOK_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY, "20").underlyingException(ge);
			break;
		case 501:
			ve = IGGException.exception(IGGAccountErrorCode.FACEBOOK_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge);
			break;
		case 400:
			ve = IGGException.exception(IGGAccountErrorCode.FACEBOOK_LOGIN_ERROR_FOR_SYSTEM_NETWORK, "32").underlyingException(ge);
			break;
		default:
			ve = IGGException.exception(IGGAccountErrorCode.FACEBOOK_LOGIN_ERROR_FOR_UNKNOW, "10").underlyingException(ge);
		}
		return ve;
	}

	/**
	 * WeChat登录
	 * 
	 * @param accessToken
	 *            授权码
	 * @param listener
	 *            IGGLoginListener 登录回调
	 */
	public void loginWithWeChat(final String accessToken, final com.syvitia.sdk.account.IGGLoginListener listener) {
		// WeChat login sends the authorization code in the auth-code field; the platform id comes
		// back from the server as "platformUid".
		IGGLoginInfo loginInfo = new IGGLoginInfo();
		loginInfo.setGameId(IGGSDK.sharedInstance().getGameId());
		loginInfo.setType("WeChat");
		loginInfo.setAuthCode(accessToken);
		final String expireTime = getExpireTime();
		Log.i("loginWithWeChat", "expireTime：" + expireTime);
		loginInfo.setKeepTime(ACCESS_KEY_EXPIRED_IN);
		try {
			IGGLoginService loginService = new IGGLoginService();
			loginService.thirdWechatAccountLogin(loginInfo, new IGGLoginService.LoginOperationListener() {
				@Override
				public void onLoginOperationFinished(IGGError e, Map<String, Object> data) {
					if (e.isNone()) {
						// The session is fully built, including its "wechat_info" extra, before it
						// is assigned to currentSession, so currentSession never holds a WeChat
						// session without that extra.
						IGGAccountSession session = IGGAccountSession.quickCreate(IGGSDKConstant.IGGLoginType.WECHAT, (String) data.get("IggId"),
								data.get("AccessKey").toString(), true, expireTime, null, (String) data.get("platformUid"));
						HashMap<String, String> extra = new HashMap<String, String>();
						extra.put("wechat_info", (String) data.get("wechat_info"));
						session.setExtra(extra);
						IGGAccountSession.currentSession = session;
						listener.onLoginFinished(IGGException.noneException(), IGGAccountSession.currentSession);
					} else {
						listener.onLoginFinished(wechatLoginException(e), IGGAccountSession.invalidateCurrentSession());
					}

				}
			});

		} catch (Exception e) {
			IGGException ge = IGGException.exception(INTERNAL_ERROR_CODE + "");
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.WECHAT_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge), null);

		}
	}

	/**
	 * Maps WeChat request errors with the shared 500/501/400/default table; e.g. error 500 gives
	 * WECHAT_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY with "20" and wraps "500".
	 */
	private IGGException wechatLoginException(IGGError e) {
		IGGException ge = IGGException.exception(e.getErrorCode() + "");
		IGGException ve;
		switch (e.getErrorCode()) {
		case 500:
			ve = IGGException.exception(IGGAccountErrorCode.WECHAT_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY, "20").underlyingException(ge);
			break;
		case 501:
			ve = IGGException.exception(IGGAccountErrorCode.WECHAT_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge);
			break;
		case 400:
			ve = IGGException.exception(IGGAccountErrorCode.WECHAT_LOGIN_ERROR_FOR_SYSTEM_NETWORK, "32").underlyingException(ge);
			break;
		default:
			ve = IGGException.exception(IGGAccountErrorCode.WECHAT_LOGIN_ERROR_FOR_UNKNOW, "10").underlyingException(ge);
		}
		return ve;
	}

	/**
	 * Amazon登录
	 * 
	 * @param token
	 *            access token
	 * @param listener
	 *            IGGLoginListener 登录回调
	 */
	public void loginWithAmazon(String token, final com.syvitia.sdk.account.IGGLoginListener listener) {
		// Amazon login has the same shape as WeChat: the token goes in as the auth code and the
		// server returns "platformUid".
		IGGLoginInfo loginInfo = new IGGLoginInfo();
		loginInfo.setGameId(IGGSDK.sharedInstance().getGameId());
		loginInfo.setType("Amazon");
		loginInfo.setAuthCode(token);
		final String expireTime = getExpireTime();
		Log.i("loginWithAmazon", "expireTime：" + expireTime);
		loginInfo.setKeepTime(ACCESS_KEY_EXPIRED_IN);
		try {
			IGGLoginService loginService = new IGGLoginService();
			loginService.thirdAmazonAccountLogin(loginInfo, new IGGLoginService.LoginOperationListener() {
				@Override
				public void onLoginOperationFinished(IGGError e, Map<String, Object> data) {
					if (e.isNone()) {
						// No extra map is attached; the session keeps a null token and the
						// returned platformUid as third-platform id.
						IGGAccountSession.currentSession = IGGAccountSession.quickCreate(IGGSDKConstant.IGGLoginType.AMAZON,
								(String) data.get("IggId"), data.get("AccessKey").toString(), true, expireTime, null, (String) data.get("platformUid"));

						listener.onLoginFinished(IGGException.noneException(), IGGAccountSession.currentSession);
					} else {
						listener.onLoginFinished(amazonLoginException(e), IGGAccountSession.invalidateCurrentSession());
					}
				}
			});

		} catch (Exception e) {
			IGGException ge = IGGException.exception(INTERNAL_ERROR_CODE + "");
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.AMAZON_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge), null);

		}
	}

	/**
	 * Maps Amazon request errors; e.g. error 404 is not in the table and falls to
	 * AMAZON_LOGIN_ERROR_FOR_UNKNOW with "10", wrapping "404".
	 */
	private IGGException amazonLoginException(IGGError e) {
		IGGException ge = IGGException.exception(e.getErrorCode() + "");
		IGGException ve;
		switch (e.getErrorCode()) {
		case 500:
			ve = IGGException.exception(IGGAccountErrorCode.AMAZON_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY, "20").underlyingException(ge);
			break;
		case 501:
			ve = IGGException.exception(IGGAccountErrorCode.AMAZON_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge);
			break;
		case 400:
			ve = IGGException.exception(IGGAccountErrorCode.AMAZON_LOGIN_ERROR_FOR_SYSTEM_NETWORK, "32").underlyingException(ge);
			break;
		default:
			ve = IGGException.exception(IGGAccountErrorCode.AMAZON_LOGIN_ERROR_FOR_UNKNOW, "10").underlyingException(ge);
		}
		return ve;
	}

	/**
	 * VK登录
	 *
	 * @param platformKey
	 *            access key
     * @param platformId
     *            uid
	 * @param listener
	 *            IGGLoginListener 登录回调
	 */
	public void loginVKAccount(String platformKey, String platformId, final com.syvitia.sdk.account.IGGLoginListener listener) {
		// Both VK inputs are checked before any request. An empty key or id is reported
		// synchronously with a null session, and nothing is sent.
		if (platformKey == null || platformKey.equals("")) {
			IGGException ge = IGGException.exception(INTERNAL_ERROR_CODE + "");
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.VK_LOGIN_ERROR_FOR_PLATFORM_KEY_EMPTY, "20").underlyingException(ge), null);
			return;
		}
		if (platformId == null || platformId.equals("")) {
			IGGException ge = IGGException.exception(INTERNAL_ERROR_CODE + "");
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.VK_LOGIN_ERROR_FOR_PLATFORM_ID_EMPTY, "20").underlyingException(ge), null);
			return;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		// The current session's access key is sent, so IGGAccountSession.currentSession must be
		// set before this call.
		params.put("access_key", IGGAccountSession.currentSession.getAccesskey());
		params.put("platform_key", platformKey);
		params.put("platform_id", platformId);
		params.put("m_game_id", IGGSDK.sharedInstance().getGameId());

		IGGService service = new IGGService();
		// A GET request on the "/vk/connect" path, whose response is read field by field below
		// instead of through IGGLoginService.
		service.CGIGeneralGetRequest(IGGURLHelper.getWeChatAPI("/vk/connect"), params, new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError e, final JSONObject response, String raw) {
				if (e.isOccurred()) {
					listener.onLoginFinished(vkLoginException(e), IGGAccountSession.invalidateCurrentSession());
				} else {
					try {
						Log.e("LoginVKAccount", "====================================");
						// Both errCode and errStr arrive as strings; errCode is parsed to an int
						// and only 0 counts as success.
						String errCode = response.getString("errCode");
						Log.i("LoginVKAccount", "errCode:" + errCode);
						String errStr = response.getString("errStr");
						Log.i("LoginVKAccount", "codeDescription:" + errStr);

						int status = Integer.parseInt(errCode);

						if (status == 0) {
							// The user record is read from a nested object whose key is the string
							// "0":
							// {"errCode":"0","result":{"0":{"iggid":…,"platformUid":…,"hasbind":…,"access_key":…}}}.
							JSONObject resultContents = response.getJSONObject("result");
							JSONObject userInfo = resultContents.getJSONObject("0");

							String igg_id = userInfo.getString("iggid");
							String platform_uid = userInfo.getString("platformUid");

							boolean hasbind = false;
							String hasbindValue = userInfo.getString("hasbind");
							// hasbind is true only for the exact string "1"; any other value
							// leaves the session unbound.
							if (hasbindValue != null && hasbindValue.equals("1")) {
								hasbind = true;
							}
							String access_key = userInfo.getString("access_key");
							// Here the expiry is computed when the response arrives, not when the
							// request is built as in the other methods.
							IGGAccountSession.currentSession = IGGAccountSession.quickCreate(IGGSDKConstant.IGGLoginType.VK, igg_id,
									access_key, hasbind, getExpireTime(), platformKey, platform_uid);
							listener.onLoginFinished(IGGException.noneException(), IGGAccountSession.currentSession);
						} else {
							// A non-zero server status is reported as VK_LOGIN_ERROR_FOR_UNKNOW
							// wrapping that status. The session passed is null, and the current
							// session is left as it is.
							IGGException ge = IGGException.exception(status + "");

							listener.onLoginFinished(
									IGGException.exception(IGGAccountErrorCode.VK_LOGIN_ERROR_FOR_UNKNOW, "20").underlyingException(ge),
									null);
						}
					} catch (JSONException e2) {
						// A missing or wrongly typed field lands here and is reported as
						// REMOTE_DATA_FORMAT wrapping 200003, with a null session.
						e2.printStackTrace();
						IGGException ge = IGGException.exception(PARSE_ERROR_CODE + "");

						listener.onLoginFinished(
								IGGException.exception(IGGAccountErrorCode.VK_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge),
								null);
					}
				}
			}
		});
	}

	/**
	 * Maps VK request errors with the shared table; e.g. 400 gives
	 * VK_LOGIN_ERROR_FOR_SYSTEM_NETWORK with "32" and wraps "400".
	 */
	private IGGException vkLoginException(IGGError e) {
		IGGException ge = IGGException.exception(e.getErrorCode() + "");
		IGGException ve;
		switch (e.getErrorCode()) {
		case 500:
			ve = IGGException.exception(IGGAccountErrorCode.VK_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY, "20").underlyingException(ge);
			break;
		case 501:
			ve = IGGException.exception(IGGAccountErrorCode.VK_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge);
			break;
		case 400:
			ve = IGGException.exception(IGGAccountErrorCode.VK_LOGIN_ERROR_FOR_SYSTEM_NETWORK, "32").underlyingException(ge);
			break;
		default:
			ve = IGGException.exception(IGGAccountErrorCode.VK_LOGIN_ERROR_FOR_UNKNOW, "10").underlyingException(ge);
		}
		return ve;
	}

	/**
	 * IGG帐号登录
	 * 
	 * @param iggid
	 *            账号名称
	 * @param password
	 *            密码
	 * @param listener
	 *            IGGLoginListener 登录回调
	 */
	public void loginWithIGGAccount(String iggid, String password, final IGGLoginListener listener) {
		// IGG account login posts the name, password and key lifetime. It reports through the
		// nested four-argument listener, whose errorNo and errorMessage carry the "B" codes.
		String url = IGGURLHelper.getCGIURL("/public/igg_login");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("m_game_id", IGGSDK.sharedInstance().getGameId());
		params.put("m_name", iggid);
		params.put("m_pass", password);
		params.put("m_keeptime", String.valueOf(ACCESS_KEY_EXPIRED_IN));
		final String expireTime = getExpireTime();
		IGGService service = new IGGService();
		service.CGIRequestForFlatStruct(url, params, new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError e, JSONObject result, String raw) {
				if (e.isOccurred()) {
					// Transport failures always report errorNo "B000" and a null message, whatever
					// the underlying code.
					listener.onLoginFinished(iggLoginException(e), IGGAccountSession.invalidateCurrentSession(), "B000", null);
				} else {
					try {
						// Unlike guest login, "login" is read as an int here, so the server must
						// send a number or numeric text that getInt accepts.
						int login = result.getInt("login");
						if (login == 1) {
							// toString lets iggid arrive as a number or a string; access_key must
							// already be a string for the cast.
							String igg_id = result.get("iggid").toString();
							String access_key = (String) result.get("access_key");
							IGGAccountSession.currentSession = IGGAccountSession.quickCreate(IGGSDKConstant.IGGLoginType.IGG, igg_id, access_key,
									true, expireTime, "", "");
							// The listener runs before the last-login time is updated.
							listener.onLoginFinished(IGGException.noneException(), IGGAccountSession.currentSession, "0", "");
							IGGAppProfile.sharedInstance().updateLastLoginTime();
						} else {
							// On failure the server detail comes in the raw string as JSON. Both
							// 100005 and 100006 are reported to the caller as "B101".
							JSONObject errorJson = new JSONObject(raw);
							// The error number is read from the raw body. If raw is not JSON or
							// has no errCode, the JSONException handler reports "B001".
							int customErrorCode = errorJson.getInt("errCode");
							String errCode;
							IGGException ve;
							IGGException ge;
							switch (customErrorCode) {
							case 100005:
							case 100006:
								errCode = "B101";
								ge = IGGException.exception(errCode);
								ve = IGGException.exception(IGGAccountErrorCode.IGG_LOGIN_ERROR_FOR_USERNAME_PASSWORD_NOT_MATCH, "10").underlyingException(ge);
								break;
							default:
								// Unknown server numbers are passed through as text, e.g. 100007
								// becomes errorNo "100007" under IGG_LOGIN_ERROR_FOR_UNKNOW.
								errCode = String.valueOf(customErrorCode);
								ge = IGGException.exception(errCode);
								ve = IGGException.exception(IGGAccountErrorCode.IGG_LOGIN_ERROR_FOR_UNKNOW, "10").underlyingException(ge);
							}
							listener.onLoginFinished(ve, IGGAccountSession.invalidateCurrentSession(), errCode, "");
						}
					} catch (JSONException e1) {
						// Parse failures report errorNo "B001", taken from the underlying
						// exception's code, with the parser's message as errorMessage.
						e1.printStackTrace();
						IGGException ge = IGGException.exception("B001");
						IGGException ve = IGGException.exception(IGGAccountErrorCode.IGG_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "10").underlyingException(ge);
						listener.onLoginFinished(ve, IGGAccountSession.invalidateCurrentSession(), ve.getUnderlyingException().getCode(), e1.getMessage());
					}
				}
			}
		});
	}

	/**
	 * Maps IGG login request errors with the shared table; e.g. 501 gives
	 * IGG_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT with "20" and wraps "501".
	 */
	private IGGException iggLoginException(IGGError e) {
		IGGException ge = IGGException.exception(e.getErrorCode() + "");
		IGGException ve;
		switch (e.getErrorCode()) {
		case 500:
			ve = IGGException.exception(IGGAccountErrorCode.IGG_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY, "20").underlyingException(ge);
			break;
		case 501:
			ve = IGGException.exception(IGGAccountErrorCode.IGG_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge);
			break;
		case 400:
			ve = IGGException.exception(IGGAccountErrorCode.IGG_LOGIN_ERROR_FOR_SYSTEM_NETWORK, "32").underlyingException(ge);
			break;
		default:
			ve = IGGException.exception(IGGAccountErrorCode.IGG_LOGIN_ERROR_FOR_UNKNOW, "10").underlyingException(ge);
		}
		return ve;
	}

	/**
	 * IGG账号注册（不自动登录）
	 *
	 * @param m_name
	 *            账号名
	 * @param password
	 *            密碼
	 * @param e_mail
	 *            邮箱
	 * @param listener
	 *            IGGRegisterListener 注册回调
	 */
	public void registerIGGAccount(String m_name, String password, String e_mail, final IGGRegisterListener listener) {
		// The overload with no flag registers without touching the current session.
		registerIGGAccount(m_name, password, e_mail, false, listener);
	}

	/**
	 * IGG账号注册
	 *
	 * @param m_name
	 *            账号名
	 * @param password
	 *            密碼
	 * @param e_mail
	 *            邮箱
	 * @param is_auto_login
	 *            注册成功后自动登录
	 * @param listener
	 *            IGGRegisterListener 注册回调
	 */
	public void registerIGGAccount(String m_name,
			String password, String e_mail, boolean is_auto_login,
			final IGGRegisterListener listener) {
		// Registration posts the password twice, as m_pass and m_pass2, with the e-mail and key
		// lifetime.
		String url = IGGURLHelper.getCGIURL("/public/igg_register");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("m_game_id", IGGSDK.sharedInstance().getGameId());
		params.put("m_name", m_name);
		params.put("m_pass", password);
		params.put("m_pass2", password);
		params.put("email", e_mail);
		params.put("m_keeptime", String.valueOf(ACCESS_KEY_EXPIRED_IN));
		// expireTime is used only when is_auto_login creates a session from the response.
		final String expireTime = getExpireTime();

		IGGService service = new IGGService();
		service.CGIRequestForFlatStruct(url, params, new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError e, JSONObject result, String raw) {
				if (e.isOccurred()) {
					// Register failures never invalidate or replace the current session; only a
					// successful auto-login changes it.
					listener.onRegisterFinished(iggRegisterException(e), "0", null, null);
				} else {
					try {
						int login = result.getInt("login");
						if (login == 1) {
							// With is_auto_login, currentSession is replaced by a new IGG session,
							// but the last-login time is not updated as it is in
							// loginWithIGGAccount.
							if(is_auto_login)
								IGGAccountSession.currentSession = IGGAccountSession.quickCreate(IGGSDKConstant.IGGLoginType.IGG, result.get("iggid").toString(), (String)result.get("access_key"), true, expireTime, "", "");
							// The new account id is read again from the response and returned as
							// igg_id, whether or not a session was created.
							listener.onRegisterFinished(IGGException.noneException(), result.get("iggid").toString(), "0", "");
						} else {
							JSONObject errorJson = new JSONObject(raw);
							int customErrorCode = errorJson.getInt("errCode");
							String errCode = "";
							IGGException ve;
							// Groups server numbers into "B" codes: 100002 and 100003 become B101,
							// 100005 becomes B102, 100008 and 100009 become B103, and 100011 to
							// 100013 become B104. So B101 means an invalid username here but a
							// name/password mismatch in loginWithIGGAccount.
							switch(customErrorCode) {
								case 100002:
								case 100003:
									errCode = "B101";
									ve = IGGException.exception(IGGAccountErrorCode.IGG_REGISTER_ERROR_FOR_INVALID_USERNAME, "10").underlyingException(IGGException.exception(errCode));
									break;
								case 100005:
									errCode = "B102";
									ve = IGGException.exception(IGGAccountErrorCode.IGG_REGISTER_ERROR_FOR_USERNAME_UNAVAILABLE, "10").underlyingException(IGGException.exception(errCode));
									break;
								case 100008:
								case 100009:
									errCode = "B103";
									ve = IGGException.exception(IGGAccountErrorCode.IGG_REGISTER_ERROR_FOR_EMAIL_PROBLEM, "10").underlyingException(IGGException.exception(errCode));
									break;
								case 100011:
								case 100012:
								case 100013:
									errCode = "B104";
									ve = IGGException.exception(IGGAccountErrorCode.IGG_REGISTER_ERROR_FOR_INVALID_PASSWORD, "10").underlyingException(IGGException.exception(errCode));
									break;
								default:
									errCode = String.valueOf(customErrorCode);
									ve = IGGException.exception(IGGAccountErrorCode.IGG_REGISTER_ERROR_FOR_UNKNOW, "10").underlyingException(IGGException.exception(errCode));
									break;
							}
							listener.onRegisterFinished(ve, "0", errCode, "");
						}
					} catch (JSONException e1) {
						// A body that cannot be parsed is reported as B001 with the parser's
						// message, as in loginWithIGGAccount.
						e1.printStackTrace();
						IGGException ge = IGGException.exception("B001");
						IGGException ve = IGGException.exception(IGGAccountErrorCode.IGG_REGISTER_ERROR_FOR_REMOTE_DATA_FORMAT, "10").underlyingException(ge);
						listener.onRegisterFinished(ve, "0", "B001", e1.getMessage());
					}
				}
			}
		});
	}

	/**
	 * Maps register request errors with the shared table; e.g. 400 gives
	 * IGG_REGISTER_ERROR_FOR_SYSTEM_NETWORK with "32" and wraps "400".
	 */
	private IGGException iggRegisterException(IGGError e) {
		IGGException ge = IGGException.exception(e.getErrorCode() + "");
		IGGException ve;
		switch (e.getErrorCode()) {
		case 500:
			ve = IGGException.exception(IGGAccountErrorCode.IGG_REGISTER_ERROR_FOR_REMOTE_DATA_EMPTY, "20").underlyingException(ge);
			break;
		case 501:
			ve = IGGException.exception(IGGAccountErrorCode.IGG_REGISTER_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge);
			break;
		case 400:
			ve = IGGException.exception(IGGAccountErrorCode.IGG_REGISTER_ERROR_FOR_SYSTEM_NETWORK, "32").underlyingException(ge);
			break;
		default:
			ve = IGGException.exception(IGGAccountErrorCode.IGG_REGISTER_ERROR_FOR_UNKNOW, "10").underlyingException(ge);
		}
		return ve;
	}

	/**
	 * 手机号码登录
	 *
	 * @param mobileNumber
	 *            手机号码
	 * @param verificationCode
	 *            验证码
	 * @param listener
	 *            IGGLoginListener
	 */
	public void loginWithMobilePhoneNumber(String mobileNumber, String verificationCode, final com.syvitia.sdk.account.IGGLoginListener listener) {
		// Phone login sends the number as the platform id and the verification code alongside it,
		// with type "phone_no".
		IGGLoginInfo loginInfo = new IGGLoginInfo();
		final String expireTime = getExpireTime();
		Log.i("GuestLoginOperation", "expireTime：" + expireTime);
		loginInfo.setKeepTime(ACCESS_KEY_EXPIRED_IN);
		loginInfo.setGameId(IGGSDK.sharedInstance().getGameId());
		loginInfo.setType("phone_no");
		loginInfo.setPlatformId(mobileNumber);
		loginInfo.setVerificationCode(verificationCode);
		try {
			IGGLoginService loginService = new IGGLoginService();
			// The request goes through thirdFacebookAccountLogin, the same service call as
			// Facebook login, with the type field set to "phone_no".
			loginService.thirdFacebookAccountLogin(loginInfo, new IGGLoginService.LoginOperationListener() {
				@Override
				public void onLoginOperationFinished(IGGError e, Map<String, Object> data) {
					if (e.isNone()) {
						// The phone number the caller passed, not a value from the response,
						// becomes the session's third-platform id.
						IGGAccountSession.currentSession = IGGAccountSession.quickCreate(IGGSDKConstant.IGGLoginType.PHONE_NO, (String) data.get("IggId"), data.get("AccessKey").toString(), true, expireTime, null, mobileNumber);
						listener.onLoginFinished(IGGException.noneException(), IGGAccountSession.currentSession);
					} else {
						listener.onLoginFinished(phoneNumberLoginException(e), IGGAccountSession.invalidateCurrentSession());
					}
				}
			});

		} catch (Exception e) {
			// Set-up failures use MOBILE_PHONE_NUMBER_LOGIN_ERROR_FOR_UNKNOW with "20", wrapping
			// 200001, and a null session.
			IGGException ge = IGGException.exception(INTERNAL_ERROR_CODE + "");
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.MOBILE_PHONE_NUMBER_LOGIN_ERROR_FOR_UNKNOW, "20").underlyingException(ge), null);
		}
	}

	/**
	 * Maps phone login request errors with the shared table; e.g. 500 gives
	 * MOBILE_PHONE_NUMBER_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY with "20".
	 */
	private IGGException phoneNumberLoginException(IGGError e) {
		IGGException ge = IGGException.exception(e.getErrorCode() + "");
		IGGException ve;
		switch (e.getErrorCode()) {
			case 500:
				ve = IGGException.exception(IGGAccountErrorCode.MOBILE_PHONE_NUMBER_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY, "20").underlyingException(ge);
				break;
			case 501:
				ve = IGGException.exception(IGGAccountErrorCode.MOBILE_PHONE_NUMBER_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge);
				break;
			case 400:
				ve = IGGException.exception(IGGAccountErrorCode.MOBILE_PHONE_NUMBER_LOGIN_ERROR_FOR_SYSTEM_NETWORK, "32").underlyingException(ge);
				break;
			default:
				ve = IGGException.exception(IGGAccountErrorCode.MOBILE_PHONE_NUMBER_LOGIN_ERROR_FOR_UNKNOW, "10").underlyingException(ge);
		}
		return ve;
	}

	/**
	 * 获取手机号码登录的验证码发送器
	 *
	 * @param phoneNumber
	 *            手机号码
	 */
	public IGGMobilePhoneNumberVerficationCodeSender verificationCodeSenderOfMobilePhoneNumberLogin(String phoneNumber) {
		// Each call returns a new sender initialised for this number in the LOGIN scene; nothing
		// is kept on this object.
		IGGMobilePhoneNumberVerficationCodeSender sender = new IGGMobilePhoneNumberVerficationCodeSender();
		sender.init(phoneNumber, IGGMobilePhoneNumberVerficationCodeSender.IGGMobilePhoneNumberVerficationCodeSceneType.LOGIN);
		return sender;
	}

	/**
	 * twitter 登录
     *
     * @param oauth_token
	 *            授权令牌
     * @param oauth_token_secret
     *            授权令牌密钥
     * @param consumer_secret
     *            平台密钥
	 * @param listener
	 *            IGGLoginListener
	 */
	public void loginWithTwitterAccount(String oauth_token, String oauth_token_secret, String consumer_secret, final com.syvitia.sdk.account.IGGLoginListener listener) {
		// The token is checked first, and an empty one is reported as PLATFORM_KEY_EMPTY; the
		// secret comes next, as PLATFORM_ID_EMPTY. consumer_secret is not checked.
		if (oauth_token == null || oauth_token.equals("")) {
			IGGException ge = IGGException.exception(INTERNAL_ERROR_CODE + "");
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.TWITTER_LOGIN_ERROR_FOR_PLATFORM_KEY_EMPTY, "20").underlyingException(ge), null);
			return;
		}
		if (oauth_token_secret == null || oauth_token_secret.equals("")) {
			IGGException ge = IGGException.exception(INTERNAL_ERROR_CODE + "");
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.TWITTER_LOGIN_ERROR_FOR_PLATFORM_ID_EMPTY, "20").underlyingException(ge), null);
			return;
		}

		IGGLoginInfo loginInfo = new IGGLoginInfo();
		loginInfo.setGameId(IGGSDK.sharedInstance().getGameId());
		loginInfo.setType("Twitter");
		// The token, token secret and consumer secret go in the auth-code, platform-id and
		// platform-secret fields.
		loginInfo.setAuthCode(oauth_token);
		loginInfo.setPlatformId(oauth_token_secret);
		loginInfo.setPlatformSecret(consumer_secret);
		final String expireTime = getExpireTime();
		Log.i("loginWithWeChat", "expireTime：" + expireTime);
		loginInfo.setKeepTime(ACCESS_KEY_EXPIRED_IN);
		try {
			IGGLoginService loginService = new IGGLoginService();
			// thirdAccountCommonLogin is the shared call for Twitter, Line and Instagram; the type
			// field tells them apart.
			loginService.thirdAccountCommonLogin(loginInfo, new IGGLoginService.LoginOperationListener() {
				@Override
				public void onLoginOperationFinished(IGGError e, Map<String, Object> data) {
					if (e.isNone()) {
						// The session's third-platform id is the server's "platformUid", not any
						// value the caller passed.
						IGGAccountSession.currentSession = IGGAccountSession.quickCreate(IGGSDKConstant.IGGLoginType.TWITTER, (String) data.get("IggId"), data.get("AccessKey").toString(), true, expireTime, null, (String) data.get("platformUid"));

						listener.onLoginFinished(IGGException.noneException(), IGGAccountSession.currentSession);
					} else {
						listener.onLoginFinished(twitterLoginException(e), IGGAccountSession.invalidateCurrentSession());
					}
				}
			});
		} catch (Exception e) {
			IGGException ge = IGGException.exception(INTERNAL_ERROR_CODE + "");
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.TWITTER_LOGIN_ERROR_FOR_UNKNOW, "20").underlyingException(ge), null);
		}
	}

	/**
	 * Maps Twitter request errors with the shared table; e.g. 501 gives
	 * TWITTER_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT with "20" and wraps "501".
	 */
	private IGGException twitterLoginException(IGGError e) {
		IGGException ge = IGGException.exception(e.getErrorCode() + "");
		IGGException ve;
		switch (e.getErrorCode()) {
			case 500:
				ve = IGGException.exception(IGGAccountErrorCode.TWITTER_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY, "20").underlyingException(ge);
				break;
			case 501:
				ve = IGGException.exception(IGGAccountErrorCode.TWITTER_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge);
				break;
			case 400:
				ve = IGGException.exception(IGGAccountErrorCode.TWITTER_LOGIN_ERROR_FOR_SYSTEM_NETWORK, "32").underlyingException(ge);
				break;
			default:
				ve = IGGException.exception(IGGAccountErrorCode.TWITTER_LOGIN_ERROR_FOR_UNKNOW, "10").underlyingException(ge);
		}
		return ve;
	}

	/**
	 * line 登录
	 *
	 * @param accessToken
	 *            授权令牌
	 * @param accessTokenSecret
	 *            授权令牌密钥
	 * @param listener
	 *            IGGLoginListener
	 */
	public void loginWithLineAccount(String accessToken, String accessTokenSecret, final com.syvitia.sdk.account.IGGLoginListener listener) {
		// Same order of checks as Twitter: an empty token gives PLATFORM_KEY_EMPTY and an empty
		// secret gives PLATFORM_ID_EMPTY, both before any request.
		if (accessToken == null || accessToken.equals("")) {
			IGGException ge = IGGException.exception(INTERNAL_ERROR_CODE + "");
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.LINE_LOGIN_ERROR_FOR_PLATFORM_KEY_EMPTY, "20").underlyingException(ge), null);
			return;
		}
		if (accessTokenSecret == null || accessTokenSecret.equals("")) {
			IGGException ge = IGGException.exception(INTERNAL_ERROR_CODE + "");
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.LINE_LOGIN_ERROR_FOR_PLATFORM_ID_EMPTY, "20").underlyingException(ge), null);
			return;
		}

		IGGLoginInfo loginInfo = new IGGLoginInfo();
		loginInfo.setGameId(IGGSDK.sharedInstance().getGameId());
		loginInfo.setType("Line");
		loginInfo.setAuthCode(accessToken);
		// The secret travels in the platform-id field; unlike Twitter, no platform secret is set.
		loginInfo.setPlatformId(accessTokenSecret);
		final String expireTime = getExpireTime();
		Log.i("loginWithLineAccount", "expireTime：" + expireTime);
		loginInfo.setKeepTime(ACCESS_KEY_EXPIRED_IN);
		try {
			IGGLoginService loginService = new IGGLoginService();
			loginService.thirdAccountCommonLogin(loginInfo, new IGGLoginService.LoginOperationListener() {
				@Override
				public void onLoginOperationFinished(IGGError e, Map<String, Object> data) {
					if (e.isNone()) {
						// Stores a bound LINE session with the server's platformUid as
						// third-platform id.
						IGGAccountSession.currentSession = IGGAccountSession.quickCreate(IGGSDKConstant.IGGLoginType.LINE, (String) data.get("IggId"), data.get("AccessKey").toString(), true, expireTime, null, (String) data.get("platformUid"));

						listener.onLoginFinished(IGGException.noneException(), IGGAccountSession.currentSession);
					} else {
						listener.onLoginFinished(lineLoginException(e), IGGAccountSession.invalidateCurrentSession());
					}
				}
			});
		} catch (Exception e) {
			IGGException ge = IGGException.exception(INTERNAL_ERROR_CODE + "");
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.LINE_LOGIN_ERROR_FOR_UNKNOW, "20").underlyingException(ge), null);
		}
	}

	/**
	 * Maps Line request errors with the shared table; e.g. 400 gives
	 * LINE_LOGIN_ERROR_FOR_SYSTEM_NETWORK with "32".
	 */
	private IGGException lineLoginException(IGGError e) {
		IGGException ge = IGGException.exception(e.getErrorCode() + "");
		IGGException ve;
		switch (e.getErrorCode()) {
			case 500:
				ve = IGGException.exception(IGGAccountErrorCode.LINE_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY, "20").underlyingException(ge);
				break;
			case 501:
				ve = IGGException.exception(IGGAccountErrorCode.LINE_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge);
				break;
			case 400:
				ve = IGGException.exception(IGGAccountErrorCode.LINE_LOGIN_ERROR_FOR_SYSTEM_NETWORK, "32").underlyingException(ge);
				break;
			default:
				ve = IGGException.exception(IGGAccountErrorCode.LINE_LOGIN_ERROR_FOR_UNKNOW, "10").underlyingException(ge);
		}
		return ve;
	}

	/**
	 * Instagram 登录
	 *
	 * @param accessToken
	 *            授权令牌
	 * @param accessTokenSecret
	 *            授权令牌密钥
	 * @param listener
	 *            IGGLoginListener
	 */
	public void loginWithInstagramAccount(String accessToken, String accessTokenSecret, final com.syvitia.sdk.account.IGGLoginListener listener) {
		// Same checks as Line; both values must be non-empty before anything is sent.
		if (accessToken == null || accessToken.equals("")) {
			IGGException ge = IGGException.exception(INTERNAL_ERROR_CODE + "");
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.INSTAGRAM_LOGIN_ERROR_FOR_PLATFORM_KEY_EMPTY, "20").underlyingException(ge), null);
			return;
		}
		if (accessTokenSecret == null || accessTokenSecret.equals("")) {
			IGGException ge = IGGException.exception(INTERNAL_ERROR_CODE + "");
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.INSTAGRAM_LOGIN_ERROR_FOR_PLATFORM_ID_EMPTY, "20").underlyingException(ge), null);
			return;
		}

		IGGLoginInfo loginInfo = new IGGLoginInfo();
		loginInfo.setGameId(IGGSDK.sharedInstance().getGameId());
		loginInfo.setType("Instagram");
		loginInfo.setAuthCode(accessToken);
		loginInfo.setPlatformId(accessTokenSecret);
		final String expireTime = getExpireTime();
		Log.i("loginWithWeChat", "expireTime：" + expireTime);
		loginInfo.setKeepTime(ACCESS_KEY_EXPIRED_IN);
		try {
			IGGLoginService loginService = new IGGLoginService();
			loginService.thirdAccountCommonLogin(loginInfo, new IGGLoginService.LoginOperationListener() {
				@Override
				public void onLoginOperationFinished(IGGError e, Map<String, Object> data) {
					if (e.isNone()) {
						IGGAccountSession session = IGGAccountSession.quickCreate(IGGSDKConstant.IGGLoginType.INSTAGRAM, (String) data.get("IggId"), data.get("AccessKey").toString(), true, expireTime, null, (String) data.get("platformUid"));
						// The session gets an empty, non-null extra map, so readers of its extras
						// find a map with no entries.
						HashMap<String, String> extra = new HashMap<String, String>();
						session.setExtra(extra);
						IGGAccountSession.currentSession = session;
						listener.onLoginFinished(IGGException.noneException(), IGGAccountSession.currentSession);
					} else {
						listener.onLoginFinished(instagramLoginException(e), IGGAccountSession.invalidateCurrentSession());
					}
				}
			});

		} catch (Exception e) {
			IGGException ge = IGGException.exception(INTERNAL_ERROR_CODE + "");
			listener.onLoginFinished(IGGException.exception(IGGAccountErrorCode.INSTAGRAM_LOGIN_ERROR_FOR_UNKNOW, "20").underlyingException(ge), null);
		}
	}

	/**
	 * Maps Instagram request errors with the shared table; e.g. 500 gives
	 * INSTAGRAM_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY with "20".
	 */
	private IGGException instagramLoginException(IGGError e) {
		IGGException ge = IGGException.exception(e.getErrorCode() + "");
		IGGException ve;
		switch (e.getErrorCode()) {
			case 500:
				ve = IGGException.exception(IGGAccountErrorCode.INSTAGRAM_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY, "20").underlyingException(ge);
				break;
			case 501:
				ve = IGGException.exception(IGGAccountErrorCode.INSTAGRAM_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge);
				break;
			case 400:
				ve = IGGException.exception(IGGAccountErrorCode.INSTAGRAM_LOGIN_ERROR_FOR_SYSTEM_NETWORK, "32").underlyingException(ge);
				break;
			default:
				ve = IGGException.exception(IGGAccountErrorCode.INSTAGRAM_LOGIN_ERROR_FOR_UNKNOW, "10").underlyingException(ge);
		}
		return ve;
	}


	/**
	 * Returns the moment ACCESS_KEY_EXPIRED_IN seconds from now as "yyyy-MM-dd HH:mm:ss" in the
	 * device's default time zone. Every login stores this string as its session expiry.
	 */
	public static String getExpireTime() {
		// A new formatter on each call means no SimpleDateFormat instance is shared between
		// callers. Locale.US keeps the digits ASCII.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		// 86400 × 30 = 2,592,000 seconds; times 1000 gives 2,592,000,000 ms. That is above the int
		// maximum of 2,147,483,647, so the long literal 1000l keeps the product from wrapping to a
		// negative number.
		Date date = new Date(new Date().getTime() + (ACCESS_KEY_EXPIRED_IN * 1000l));
		return format.format(date.getTime());
	}

	/**
	 * 切换账号登录接口
	 *
	 * @param e
	 *            相应的错误对象
	 * @param session
	 *            token要验证的session
	 */
	public interface SwitchLoginListener {
		/**
		 * Every call made in this class passes loginBack as false.
		 */
		void onSwitchLoginFinished(IGGException e, IGGAccountSession session, boolean loginBack);
	}

	/**
	 * GooglePlay账号登录方法
	 *
	 * @param accountName
	 *            google play 账号
	 * @param listener
	 *            SwitchLoginListener 切换账号登录回调
	 */
	public void loginWithGooglePlay(final String accountName, final Activity activity, final SwitchLoginListener listener) {

		// The token is fetched in doInBackground because GoogleAuthUtil.getToken blocks on the
		// network. The server login starts from onPostExecute, on the main thread.
		new AsyncTask<Object, Integer, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				try {
					// OAuth2 scope string asking for the Google profile scopes; getToken returns
					// an access token for exactly this scope set.
					String SCOPE = "oauth2:https://www.googleapis.com/auth/plus.me https://www.googleapis.com/auth/userinfo.profile";
					Log.i("loginWithGooglePlay", accountName + SCOPE + activity.getApplicationContext());
					String token = GoogleAuthUtil.getToken(activity.getApplicationContext(), accountName, SCOPE);
					Log.i("loginWithGooglePlay", "get google play account token");
					// invalidateToken drops this token from the local cache, so the next getToken
					// fetches a new one. The value already fetched is still returned and sent.
					GoogleAuthUtil.invalidateToken(activity.getApplicationContext(), token);
					Log.i("loginWithGooglePlay", "GoogleAuthUtil.invalidateToken");
					return token;

				} catch (GooglePlayServicesAvailabilityException playEx) {
					// This catch and each catch below, except the user-recoverable one, only log
					// and fall through to return null, which onPostExecute reports as a missing
					// token.
					Log.e("loginWithGooglePlay", "GooglePlayServicesAvailabilityException: " + playEx.getMessage());
				} catch (UserRecoverableAuthException userAuthEx) {
					// Starts the consent screen with REQUEST_CODE_RECOVER_FROM_AUTH_ERROR, which
					// arrives in that activity's onActivityResult. The marker string returned here
					// makes onPostExecute skip the login, and the listener is not called on this path.
					activity.startActivityForResult(userAuthEx.getIntent(), IGGAccountBind.REQUEST_CODE_RECOVER_FROM_AUTH_ERROR);
					return "UserRecoverableAuthException";
				} catch (GoogleAuthException authEx) {
					Log.e("loginWithGooglePlay", "GoogleAuthException: " + authEx.getMessage());
				} catch (IOException ioEx) {
					Log.e("loginWithGooglePlay", "IOException: " + ioEx.getMessage());
				} catch (IllegalArgumentException iae) {
					Log.e("loginWithGooglePlay", "IllegalArgumentException: " + iae.getMessage());
				} catch (SecurityException se) {
					Log.e("loginWithGooglePlay", "SecurityException: " + se.getMessage());
					se.printStackTrace();
				} catch (Exception ex) {
					Log.e("loginWithGooglePlay", "Exception: " + ex.getMessage());
					ex.printStackTrace();
				}
				Log.i("loginWithGooglePlay", "========null========");
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {
				// onPostExecute handles three cases: a real token starts the server login; the
				// marker string does nothing; null reports GOOGLEPLAY_LOGIN_ERROR_FOR_TOKEN_EMPTY.
				if (result != null) {
					if (!((String) result).equals("UserRecoverableAuthException")) {
						final IGGLoginInfo loginInfo = new IGGLoginInfo();
						loginInfo.setGooglePlusToken((String) result);
						Log.i("loginWithGooglePlay", "IGGSDK.sharedInstance().getDeviceRegisterId(): " + IGGSDK.sharedInstance().getDeviceRegisterId());
						// The device register id goes along as the guest field. It may be the gaid
						// or uuid value written earlier by login() or loginAsGuest.
						loginInfo.setGuest(IGGSDK.sharedInstance().getDeviceRegisterId());
						loginInfo.setKey(System.currentTimeMillis() + "");
						loginInfo.setGameId(IGGSDK.sharedInstance().getGameId());
						loginInfo.setKeepTime(ACCESS_KEY_EXPIRED_IN);
						final String expireTime = getExpireTime();
						try {
							IGGLoginService loginService = new IGGLoginService();
							loginService.thirdAccountLogin(loginInfo, new IGGLoginService.LoginOperationListener() {
								@Override
								public void onLoginOperationFinished(IGGError e, Map<String, Object> data) {
									if (e.isNone()) {
										String login = (String) data.get("login");
										final IGGException error = IGGException.noneException();
										// As with guest login, success is only the string "1" in
										// "login"; anything else is
										// GOOGLEPLAY_LOGIN_ERROR_FOR_LOGIN_ERROR wrapping
										// "200005".
										if (login.equals("1")) {
											HashMap<String, String> extra = new HashMap<String, String>();
											// The Google account name is kept in the session's
											// extras under "email", since the session has no
											// third-platform token or id.
											extra.put("email", accountName);
											IGGAccountSession session = IGGAccountSession.quickCreate(IGGSDKConstant.IGGLoginType.GOOGLE_PLAY, (String) data.get("IggId"), data.get("AccessKey").toString(), true, expireTime, "", "");
											session.setExtra(extra);
											IGGAccountSession.currentSession = session;
											// The listener is told before the last-login time is
											// updated.
											listener.onSwitchLoginFinished(error, IGGAccountSession.currentSession, false);
											IGGAppProfile.sharedInstance().updateLastLoginTime();
										} else {
											IGGException ve = IGGException.exception("200005");
											listener.onSwitchLoginFinished(IGGException.exception(IGGAccountErrorCode.GOOGLEPLAY_LOGIN_ERROR_FOR_LOGIN_ERROR, "10").underlyingException(ve),
													IGGAccountSession.invalidateCurrentSession(), false);
										}

									} else {
										listener.onSwitchLoginFinished(googlePlayLoginException(e), IGGAccountSession.invalidateCurrentSession(), false);

									}
								}
							});

						} catch (Exception e) {
							// Set-up failures of the server request are reported with a null
							// session and underlying code 200010.
							IGGException ve = IGGException.exception(GOOGLE_PLAY_ERROR_CODE + "");
							listener.onSwitchLoginFinished(IGGException.exception(IGGAccountErrorCode.GOOGLEPLAY_LOGIN_ERROR_FOR_UNKNOW, "10").underlyingException(ve), null, false);
							e.printStackTrace();
						}

					}
				} else {
					// Reached when doInBackground returned null, which happens for every caught
					// failure except the user-recoverable one.
					IGGException ve = IGGException.exception(NO_TOKEN_ERROR_CODE + "");
					listener.onSwitchLoginFinished(IGGException.exception(IGGAccountErrorCode.GOOGLEPLAY_LOGIN_ERROR_FOR_TOKEN_EMPTY, "10").underlyingException(ve), null, false);
				}

			}
		}.execute((Void) null);

	}

	/**
	 * Maps Google Play request errors with the shared table; e.g. 400 gives
	 * GOOGLEPLAY_LOGIN_ERROR_FOR_SYSTEM_NETWORK with "32", and 403 falls to UNKNOW with "10".
	 */
	private IGGException googlePlayLoginException(IGGError e) {
		IGGException ge = IGGException.exception(e.getErrorCode() + "");
		IGGException ve;
		switch (e.getErrorCode()) {
			case 500:
				ve = IGGException.exception(IGGAccountErrorCode.GOOGLEPLAY_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY, "20").underlyingException(ge);
				break;
			case 501:
				ve = IGGException.exception(IGGAccountErrorCode.GOOGLEPLAY_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT, "20").underlyingException(ge);
				break;
			case 400:
				ve = IGGException.exception(IGGAccountErrorCode.GOOGLEPLAY_LOGIN_ERROR_FOR_SYSTEM_NETWORK, "32").underlyingException(ge);
				break;
			default:
				ve = IGGException.exception(IGGAccountErrorCode.GOOGLEPLAY_LOGIN_ERROR_FOR_UNKNOW, "10").underlyingException(ge);
		}
		return ve;
	}
}
