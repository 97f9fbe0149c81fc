package com.syvitia.sdk;

import android.content.Context;
import android.os.Build;

import com.syvitia.util.LocalStorage;

/**
 * Keeps the device uid across launches: comma-separated key=value pairs such as
 * "uuid=u,gaid=g", or "" before any is known.
 */
public class IGGDeviceStorage {
    private static final String DEVICE_UID = "device_uid";

    private LocalStorage storage;

    public IGGDeviceStorage(Context context) {
        storage = new LocalStorage(context, "device");
    }

    public String currentDeviceUID() {
        return storage.readString(DEVICE_UID);
    }

    public void setDeviceUID(String deviceUid) {
        storage.writeString(DEVICE_UID, deviceUid);
    }

    /**
     * True on the stock Android emulator, whose builds are named after its virtual boards.
     */
    public boolean getEmulatorFlag() {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu") || Build.MODEL.contains("Android SDK built for");
    }
}
