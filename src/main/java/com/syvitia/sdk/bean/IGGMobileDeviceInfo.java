package com.syvitia.sdk.bean;

/**
 * 推送服务设备信息
 */
public class IGGMobileDeviceInfo {
	// 用户推送接收地址
	private String regId;
	// 国家码
	private String country;
	// 语言(zh-CN en ...)
	private String language;
	// 勿扰时间段
	private String[] mutingPeriod;
	// 设备所在时区(GMT-05:00)
	private String timezone;

	/**
	 * The timezone string is stored as given and never parsed here.
	 */
	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getCountry() {
		return country;
	}

	/**
	 * 设置设备国家, 如中国 CN
	 * 
	 * @param country
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * 获取语言
	 * 
	 * @return language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * 设置语言
	 * 
	 * @param language
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * 获取勿扰时间段
	 * 
	 * @return
	 */
	public String[] getMutingPeriod() {
		return mutingPeriod;
	}

	/**
	 * 设置勿扰时间段
	 * 
	 * @param mutingPeriod
	 */
	public void setMutingPeriod(String[] mutingPeriod) {
		// The array is stored and returned by reference, not copied, so later changes by the
		// caller show through here.
		this.mutingPeriod = mutingPeriod;
	}

	/**
	 * 获取regid
	 * 
	 * @return
	 */
	public synchronized String getRegId() {
		// Only the regId accessors lock on this object. The other accessors do not, so concurrent
		// use of them needs outside locking.
		return regId;
	}

	/**
	 * 设置regid
	 */
	public synchronized void setRegId(final String regId) {
		this.regId = regId;
	}
}
