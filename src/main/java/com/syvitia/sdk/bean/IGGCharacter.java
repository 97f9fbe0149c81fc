package com.syvitia.sdk.bean;

/**
 * 角色信息对象
 */
public class IGGCharacter {

	// 角色ID
	private String charId;

	// 角色昵称
	private String charName;

	// 当前等级
	private String level;

	/**
	 * 获取角色ID
	 * 
	 * @return
	 */
	public String getCharId() {
		// All three fields stay null until set, and level is kept as a String that is never parsed
		// here.
		return charId;
	}

	/**
	 * 设置角色ID
	 * 
	 * @param roleId
	 */
	public void setCharId(String roleId) {
		// Stores the value as given, with no null or empty check.
		this.charId = roleId;
	}

	/**
	 * 获取角色昵称
	 * 
	 * @return String
	 */
	public String getCharName() {
		return charName;
	}

	/**
	 * 设置角色昵称
	 * 
	 * @param charaName
	 */
	public void setCharName(String charaName) {
		this.charName = charaName;
	}

	/**
	 * 获取角色等级
	 * 
	 * @return String
	 */
	public String getLevel() {
		return level;
	}

	/**
	 * 设置角色等级
	 * 
	 * @param level
	 */
	public void setLevel(String level) {
		this.level = level;
	}

}
