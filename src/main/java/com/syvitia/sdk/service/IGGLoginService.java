package com.syvitia.sdk.service;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.bean.IGGLoginInfo;
import com.syvitia.sdk.error.IGGError;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Login and bind operations on the CGI server. Each sends the fields its IGGLoginInfo holds and hands
 * back the reply row as strings, with the server's "iggid" and "access_key" under "IggId" and
 * "AccessKey". A refusal comes back as an IGGError carrying the server's errCode.
 */
public class IGGLoginService {

	public interface LoginOperationListener {
		void onLoginOperationFinished(IGGError e, Map<String, Object> data);
	}

	public interface BindThirdAccoutListener {
		void onBindFinished(IGGError e, Map<String, Object> data);
	}

	public IGGLoginService() {
	}

	/**
	 * Reply: login ("1" = logged in), IggId, AccessKey, hasbind ("1" = bound to another
	 * account type), and uuid when the server assigns the device one.
	 */
	public void guestLogin(IGGLoginInfo loginInfo, LoginOperationListener listener) {
		login("/public/guest_login", loginInfo, listener);
	}

	/**
	 * Facebook (type "Facebook", the user id and token) or a phone number (type "phone_no",
	 * the number and its verification code). Reply: IggId, AccessKey, platformUid.
	 */
	public void thirdFacebookAccountLogin(IGGLoginInfo loginInfo, LoginOperationListener listener) {
		login("/public/third_login", loginInfo, listener);
	}

	/**
	 * Reply: IggId, AccessKey, platformUid, wechat_info.
	 */
	public void thirdWechatAccountLogin(IGGLoginInfo loginInfo, LoginOperationListener listener) {
		login("/public/third_login", loginInfo, listener);
	}

	public void thirdAmazonAccountLogin(IGGLoginInfo loginInfo, LoginOperationListener listener) {
		login("/public/third_login", loginInfo, listener);
	}

	/**
	 * Twitter, Line or Instagram: the token, its secret and, for Twitter, the consumer secret.
	 */
	public void thirdAccountCommonLogin(IGGLoginInfo loginInfo, LoginOperationListener listener) {
		login("/public/third_login", loginInfo, listener);
	}

	/**
	 * Google Play: the Google token and the device uid. Reply: login, IggId, AccessKey.
	 */
	public void thirdAccountLogin(IGGLoginInfo loginInfo, LoginOperationListener listener) {
		login("/public/google_login", loginInfo, listener);
	}

	/**
	 * Binds a platform account to the account of accessKey: type "googleplus" or "Facebook" with
	 * the platform's token, or "phone_no" with the phone number and its verification code. Reply:
	 * errCode ("0"), success ("1" = bound). A platform account bound to another IGG account is
	 * refused with 10023.
	 */
	public void thirdAccountBind(String accessKey, String type, String token, String verificationCode, LoginOperationListener listener) {
		IGGLoginInfo info = new IGGLoginInfo();
		info.setAccessKey(accessKey);
		info.setType(type);
		info.setRdAccessKey(token);
		info.setVerificationCode(verificationCode);
		bind(info, listener);
	}

	/**
	 * Reply as thirdAccountBind; refusals: 402 an invalid auth code, 200242 a WeChat account bound
	 * to another IGG account.
	 */
	public void weChatAccountBind(String accessKey, String authCode, LoginOperationListener listener) {
		IGGLoginInfo info = new IGGLoginInfo();
		info.setAccessKey(accessKey);
		info.setType("WeChat");
		info.setAuthCode(authCode);
		bind(info, listener);
	}

	public void amazonAccountBind(String accessKey, String authCode, LoginOperationListener listener) {
		IGGLoginInfo info = new IGGLoginInfo();
		info.setAccessKey(accessKey);
		info.setType("Amazon");
		info.setAuthCode(authCode);
		bind(info, listener);
	}

	/**
	 * Twitter, Line or Instagram: the platform's token and user id and, for Twitter, its secret.
	 * Reply and refusals as weChatAccountBind.
	 */
	public void thirdAccountCommonBind(IGGLoginInfo loginInfo, final BindThirdAccoutListener listener) {
		bind(loginInfo, new LoginOperationListener() {
			@Override
			public void onLoginOperationFinished(IGGError e, Map<String, Object> data) {
				listener.onBindFinished(e, data);
			}
		});
	}

	/**
	 * A refusal arrives as an error, so a reply that gets through carries errCode "0".
	 */
	private void bind(IGGLoginInfo info, final LoginOperationListener listener) {
		if (info.getGameId().equals("")) {
			info.setGameId(IGGSDK.sharedInstance().getGameId());
		}
		login("/public/third_bind", info, new LoginOperationListener() {
			@Override
			public void onLoginOperationFinished(IGGError e, Map<String, Object> data) {
				if (e.isNone()) {
					data.put("errCode", "0");
				}
				listener.onLoginOperationFinished(e, data);
			}
		});
	}

	private void login(String path, IGGLoginInfo info, final LoginOperationListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		put(params, "access_key", info.getAccessKey());
		put(params, "m_game_id", info.getGameId());
		put(params, "m_keeptime", String.valueOf(info.getKeepTime()));
		put(params, "m_key", info.getKey());
		put(params, "guest", info.getGuest());
		put(params, "type", info.getType());
		put(params, "platform_id", info.getPlatformId());
		put(params, "rd_access_key", info.getRdAccessKey());
		put(params, "auth_code", info.getAuthCode());
		put(params, "platform_secret", info.getPlatformSecret());
		put(params, "verification_code", info.getVerificationCode());
		put(params, "google_token", info.getGooglePlusToken());
		put(params, "flag", info.getFlag() == 0 ? null : String.valueOf(info.getFlag()));

		new IGGService().CGIRequest(IGGURLHelper.getCGIURL(path), params, new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject row, String raw) {
				Map<String, Object> data = new HashMap<String, Object>();
				if (error.isNone()) {
					for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
						String key = keys.next();
						String name = key.equals("iggid") ? "IggId" : key.equals("access_key") ? "AccessKey" : key;
						data.put(name, row.opt(key).toString());
					}
				}
				listener.onLoginOperationFinished(error, data);
			}
		});
	}

	private static void put(HashMap<String, String> params, String key, String value) {
		if (value != null && !value.equals("")) {
			params.put(key, value);
		}
	}
}
