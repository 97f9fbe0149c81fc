/*
 * Holds a nickname and the message types the user has muted, as two plain properties with no logic
 * beyond get and set.
 */
package com.syvitia.sdk.bean;

public class IGGMobileDeviceUserProfile {
	private String nickname;
	private String[] mutedMessageTypes;

	/**
	 * 获取昵称
	 * 
	 * @return
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * 设置昵称
	 * 
	 * @param nickname
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * 静音的类型
	 * 
	 * @return
	 */
	public String[] getMutedMessageTypes() {
		return mutedMessageTypes;
	}

	/**
	 * 设置用户静音的信息类型
	 * 
	 * @param mutedMessageTypes
	 *            用户静音的信息类型
	 */
	public void setMutedMessageTypes(String[] mutedMessageTypes) {
		// The array is stored by reference, so later changes the caller makes to its elements show
		// through getMutedMessageTypes.
		this.mutedMessageTypes = mutedMessageTypes;
	}
}
