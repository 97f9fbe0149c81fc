package com.syvitia.sdk.service;

import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.bean.IGGLoginInfo;
import com.syvitia.sdk.error.IGGError;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Login operations on the CGI server. Each sends the fields its IGGLoginInfo holds and hands
 * back the reply row as strings, with the server's "iggid" and "access_key" under "IggId" and
 * "AccessKey". A refusal comes back as an IGGError carrying the server's errCode.
 */
public class IGGLoginService {

	public interface LoginOperationListener {
		void onLoginOperationFinished(IGGError e, Map<String, Object> data);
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

	private void login(String path, IGGLoginInfo info, final LoginOperationListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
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
