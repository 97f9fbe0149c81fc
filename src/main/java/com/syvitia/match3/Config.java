package com.syvitia.match3;

/**
 * The game's fixed configuration.
 */
public class Config {
	/**
	 * The app id registered with WeChat: it registers the app, signs in and pays.
	 */
	private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

	public static String getWeChatAppId()
	{
		return WECHAT_APP_ID;
	}
}
