package com.syvitia.sdk;

import com.syvitia.android.sweetmaker_cn.R;

/**
 * Builds the address of every server the SDK talks to. The bases come from
 * res/values/settings.xml; a path may be given with or without its leading '/'.
 */
public class IGGURLHelper {

    public static String getCGIURL(String path) {
        return url(R.string.igg_cgi_url, path);
    }

    /**
     * The WeChat API host; it also serves VK connect.
     */
    public static String getWeChatAPI(String path) {
        return url(R.string.igg_wechat_api_url, path);
    }

    /**
     * Every data centre reports to the one AdWords server of the settings.
     */
    public static String getGoogleAdwordsAPI(IGGSDKConstant.IGGIDC idc) {
        return url(R.string.igg_adwords_api_url, "");
    }

    public static String getTranslateAPI(String path) {
        return url(R.string.igg_translate_url, path);
    }

    public static String getRealNameAPI(String path) {
        return url(R.string.igg_realname_url, path);
    }

    public static String getStorageAPI(String path) {
        return url(R.string.igg_storage_api_url, path);
    }

    public static String getLogAPI(String path) {
        return url(R.string.igg_log_url, path);
    }

    public static String getPaymentAPI(String path) {
        return url(R.string.igg_payment_url, path);
    }

    public static String getPushAPI(String path) {
        return url(R.string.igg_push_url, path);
    }

    private static String url(int baseId, String path) {
        String base = IGGSDK.sharedInstance().getApplication().getString(baseId);
        if (path.isEmpty()) {
            return base;
        }
        if (base.endsWith("/") != path.startsWith("/")) {
            return base + path;
        }
        return base.endsWith("/") ? base + path.substring(1) : base + "/" + path;
    }
}
