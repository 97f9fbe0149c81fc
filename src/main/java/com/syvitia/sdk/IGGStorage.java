package com.syvitia.sdk;

/**
 * The storage servers of a data centre, where battle records are kept.
 */
public class IGGStorage {
    /**
     * Every data centre uses the one storage server of the settings.
     */
    public IGGStorage(IGGSDKConstant.IGGIDC idc) {
    }

    /**
     * The address of one of the storage API's scripts, such as "push.php".
     */
    public String getAPIURL(String path) {
        return IGGURLHelper.getStorageAPI(path);
    }
}
