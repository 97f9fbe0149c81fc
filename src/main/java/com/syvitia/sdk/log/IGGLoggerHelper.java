package com.syvitia.sdk.log;

import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.IGGURLHelper;

/**
 * The addresses of the log servers. Every data centre logs to the one log server of the settings.
 */
class IGGLoggerHelper {

    static String loginLogAPI(IGGSDKConstant.IGGIDC idc) {
        return IGGURLHelper.getLogAPI("/login.php");
    }

    static String ADXLogAPI(IGGSDKConstant.IGGIDC idc) {
        return IGGURLHelper.getLogAPI("/adx.php");
    }
}
