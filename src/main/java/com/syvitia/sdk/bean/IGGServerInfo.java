package com.syvitia.sdk.bean;

/**
 * 服务器线路对象
 */
public class IGGServerInfo {

	/**
	 * Both ids are plain strings and stay null until set. Nothing here ties a lineId to a
	 * serverId.
	 */
	private String serverId;
	private String lineId;

	/**
	 * 获取服务器id
	 * 
	 * @return
	 */
	public String getServerId() {
		return serverId;
	}

	/**
	 * 设置服务器id
	 * 
	 * @param serverId
	 */
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	/**
	 * 获取线路id
	 * 
	 * @return
	 */
	public String getLineId() {
		return lineId;
	}

	/**
	 * 设置线路id
	 * 
	 * @param lineId
	 */
	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

}
