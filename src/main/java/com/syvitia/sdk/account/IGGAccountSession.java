package com.syvitia.sdk.account;

import android.util.Log;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGService;
import com.syvitia.util.LocalStorage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * A logged-in account: its IGG id, access key and its expiry. The current session is kept in
 * local storage, so it can be restored on the next start.
 */
public class IGGAccountSession {
	private static final String TAG = "IGGAccountSession";

	public static IGGAccountSession currentSession;

	public interface IGGSessionListener {
		void onSessionExpired(boolean expired, boolean invalid, IGGAccountSession verifiedSession);
	}

	private IGGSDKConstant.IGGLoginType loginType;
	private String iggId = "";
	private String accessKey = "";
	private boolean hasBind;
	/** "yyyy-MM-dd HH:mm:ss", local time, as IGGAccountLogin.getExpireTime gives it. */
	private String expireTime = "";
	private String thirdPlatformId = "";
	private HashMap<String, String> extra = new HashMap<String, String>();

	/**
	 * Creates a session, makes it the current one and stores it.
	 */
	public static IGGAccountSession quickCreate(IGGSDKConstant.IGGLoginType loginType, String iggId, String accessKey, boolean hasBind,
			String expireTime, String thirdPlatformToken, String thirdPlatformId) {
		IGGAccountSession session = new IGGAccountSession();
		session.loginType = loginType;
		session.iggId = iggId;
		session.accessKey = accessKey;
		session.hasBind = hasBind;
		session.expireTime = expireTime;
		session.thirdPlatformId = thirdPlatformId;
		currentSession = session;
		session.save();
		return session;
	}

	/**
	 * Makes the stored session current; an empty, invalid one when none is stored.
	 */
	public static IGGAccountSession restoreAsCurrent() {
		LocalStorage storage = storage();
		IGGAccountSession session = new IGGAccountSession();
		String type = storage.readString("login_type");
		if (!type.equals("")) {
			session.loginType = IGGSDKConstant.IGGLoginType.valueOf(type);
			session.iggId = storage.readString("igg_id");
			session.accessKey = storage.readString("access_key");
			session.hasBind = storage.readString("has_bind").equals("1");
			session.expireTime = storage.readString("expire_time");
			session.thirdPlatformId = storage.readString("third_platform_id");
		}
		currentSession = session;
		return session;
	}

	/**
	 * Forgets the stored session and makes an empty, invalid one current.
	 *
	 * @return the empty session
	 */
	public static IGGAccountSession invalidateCurrentSession() {
		IGGAccountSession session = new IGGAccountSession();
		session.save();
		currentSession = session;
		return session;
	}

	private static LocalStorage storage() {
		return new LocalStorage(IGGSDK.sharedInstance().getApplication(), "account_session");
	}

	private void save() {
		LocalStorage storage = storage();
		storage.writeString("login_type", loginType == null ? "" : loginType.name());
		storage.writeString("igg_id", iggId == null ? "" : iggId);
		storage.writeString("access_key", accessKey == null ? "" : accessKey);
		storage.writeString("has_bind", hasBind ? "1" : "0");
		storage.writeString("expire_time", expireTime == null ? "" : expireTime);
		storage.writeString("third_platform_id", thirdPlatformId == null ? "" : thirdPlatformId);
	}

	/**
	 * True when the session has an IGG id and an access key that has not expired.
	 */
	public boolean isValid() {
		if (iggId == null || iggId.equals("") || accessKey == null || accessKey.equals("")) {
			return false;
		}
		try {
			Date expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(expireTime);
			return expiry.after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * Asks the server whether it still accepts the access key. When the server cannot be asked,
	 * the local check stands and the session is reported as neither expired nor invalid.
	 */
	public void verifyIfNeed(final IGGSessionListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("access_key", accessKey);
		params.put("m_game_id", IGGSDK.sharedInstance().getGameId());
		new IGGService().CGIRequest(IGGURLHelper.getCGIURL("/public/check_access_key"), params, new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject row, String raw) {
				if (error.isOccurred()) {
					// Only the server's refusal (a business error) makes the key invalid.
					Log.i(TAG, "access key check failed with " + error.getErrorCode());
					listener.onSessionExpired(false, error.getType() == IGGError.Type.BUSINESS, IGGAccountSession.this);
				} else {
					listener.onSessionExpired(row.optString("expired").equals("1"), false, IGGAccountSession.this);
				}
			}
		});
	}

	public void dumpToLogCat() {
		Log.i(TAG, "loginType: " + loginType + ", iggId: " + iggId + ", hasBind: " + hasBind + ", expireTime: " + expireTime
				+ ", thirdPlatformId: " + thirdPlatformId + ", extra: " + extra);
	}

	public IGGSDKConstant.IGGLoginType getLoginType() {
		return loginType;
	}

	public String getIGGId() {
		return iggId;
	}

	public void setIGGId(String iggId) {
		this.iggId = iggId;
		save();
	}

	public String getAccesskey() {
		return accessKey;
	}

	public String getThirdPlatformId() {
		return thirdPlatformId;
	}

	public void setHasBind(boolean hasBind) {
		this.hasBind = hasBind;
		save();
	}

	public void setExtra(HashMap<String, String> extra) {
		this.extra = extra;
		save();
	}
}
