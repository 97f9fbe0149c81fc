/*
 * Mutable holder for the parameters of one login request: plain getters and setters over private
 * fields, with no validation and no logic beyond reading and writing each field. Most string
 * fields start as the empty string rather than null, keepTime starts at 2592000 (30 × 24 × 3600),
 * and loginType and flag start at 0. Two differently cased setters, setLoginType and setLogintype,
 * write the same loginType field, so whichever runs last wins.
 */
package com.syvitia.sdk.bean;

/**
 * 登陆参数
 */
public class IGGLoginInfo {

	// 登录时传递的标识
	private String guest = "";
	// 用户唯一标识
	private String key = "";
	// 设备类型
	private String deviceType = "";
	// 保持登录最长有效时间
	private int keepTime = 2592000;
	// 昵称
	private String name = "";
	// 密码
	private String pass = "";
	// gameId
	private String gameId = "";
	// google plus
	private String googlePlusToken = "";
	// 登录类型
	private int loginType;

	// 此次登录的校验码
	private String signedKey = "";

	/**
	 * Like the fields above, these two keys start as the empty string, so their getters return ""
	 * rather than null until a setter stores something else.
	 */
	private String rdAccessKey = "";
	private String accessKey = "";
	/**
	 * Starts at 0 until setFlag is called.
	 */
	private int flag;
	/**
	 * Unlike most string fields here, authCode and the four fields below have no initializer, so
	 * their getters return null until set.
	 */
	private String authCode;

	private String checkBindType;

	private String checkAllBindType;
	private String platformSecret;
	private String verificationCode;
	/**
	 * 第三方platformId
	 */
	private String platformId = "";
	/**
	 * 第三方平台标识
	 */
	private String type = "";

	/**
	 * 获取登录时传递的标识
	 * 
	 * @return
	 */
	public String getGuest() {
		return guest;
	}

	/**
	 * 设置登录时传递的标识
	 * 
	 * @param guest
	 */
	public void setGuest(String guest) {
		this.guest = guest;
	}

	/**
	 * 登录唯一标识
	 * 
	 * @return
	 */
	public String getKey() {
		return key;
	}

	/**
	 * 登录唯一标识
	 * 
	 * @param key
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * 设备类型
	 * 
	 * @return
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * 设置设备类型，null 时存为空串
	 * 
	 * @param deviceType
	 */
	public void setDeviceType(String deviceType) {
		// The only setter that turns null into the empty string, so getDeviceType never returns
		// null; every other setter stores null as given.
		this.deviceType = deviceType == null ? "" : deviceType;
	}

	/**
	 * 获取保持登录最长有效时间
	 * 
	 * @return
	 */
	public int getKeepTime() {
		return keepTime;
	}

	/**
	 * 设置保持登录最长有效时间
	 * 
	 * @param keepTime
	 */
	public void setKeepTime(int keepTime) {
		// Replaces the 2592000 default with no range check, so zero or negative values are stored
		// as given.
		this.keepTime = keepTime;
	}

	/**
	 * 获取登录名称(登录昵称)
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置登录名称(登录昵称)
	 * 
	 * @param loginName
	 */
	public void setName(String loginName) {
		this.name = loginName;
	}

	/**
	 * 获取登录密码
	 * 
	 * @return
	 */
	public String getPass() {
		return pass;
	}

	/**
	 * 设置登录密码
	 * 
	 * @param password
	 */
	public void setPass(String password) {
		this.pass = password;
	}

	/**
	 * 获取 gameId 
	 * 
	 * @return
	 */
	public String getGameId() {
		return gameId;
	}

	/**
	 * 设置 gameId
	 * 
	 * @param gameId
	 */
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	/**
	 * 获取第三方platformId
	 * 
	 * @return
	 */
	public String getPlatformId() {
		return platformId;
	}

	/**
	 * 设置第三方platformId
	 * 
	 * @param platformId
	 */
	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}
	
	/**
	 * 获取第三方平台标识
	 * 
	 * @return
	 */
	public String getType() {
		return type;
	}

	/**
	 * 设置第三方平台标识
	 * 
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 获取登录类型
	 * 
	 * @return
	 */
	public int getLoginType() {
		return loginType;
	}

	/**
	 * 设置登录类型
	 * 
	 * @param loginType
	 */
	public void setLoginType(Integer loginType) {
		// The Integer argument is auto-unboxed, so passing null throws NullPointerException and
		// leaves loginType unchanged.
		this.loginType = loginType;
	}

	/*
	 * 获取此次登录的校验码
	 *
	 * @return
	 */
	public String getSignedKey() {
		return signedKey;
	}

	/*
	 * 设置此次登录的校验码
	 *
	 */
	public void setSignedKey(String signedKey) {
		this.signedKey = signedKey;
	}

	/**
	 * 获取第三方平台token
	 * 
	 * @return
	 */
	public String getGooglePlusToken() {
		return googlePlusToken;
	}

	/**
	 * 设置第三方平台token
	 * 
	 * @param googlePlusToken
	 */
	public void setGooglePlusToken(String googlePlusToken) {
		this.googlePlusToken = googlePlusToken;
	}

	public String getRdAccessKey() {
		return rdAccessKey;
	}

	public void setRdAccessKey(String rdAccessKey) {
		this.rdAccessKey = rdAccessKey;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	/**
	 * Primitive-int setter for the same loginType field that setLoginType writes; it cannot
	 * receive null, so it never hits the unboxing exception.
	 */
	public void setLogintype(int loginType) {
		this.loginType = loginType;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getCheckBindType() {
		return checkBindType;
	}

	public void setCheckBindType(String checkBindType) {
		this.checkBindType = checkBindType;
	}

	public String getCheckAllBindType() {
		return checkAllBindType;
	}

	public void setCheckAllBindType(String checkAllBindType) {
		this.checkAllBindType = checkAllBindType;
	}

	public String getPlatformSecret() {
		return platformSecret;
	}

	public void setPlatformSecret(String platformSecret) {
		this.platformSecret = platformSecret;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

}
