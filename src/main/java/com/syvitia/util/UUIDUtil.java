package com.syvitia.util;

import android.content.Context;

import java.util.UUID;

/**
 * The app's install UUID: made on first use and kept until setUUID replaces it.
 */
public class UUIDUtil {
    private static final String UUID_KEY = "uuid";

    public static String getUUID(Context context) {
        LocalStorage storage = new LocalStorage(context, UUID_KEY);
        String uuid = storage.readString(UUID_KEY);
        if (uuid.equals("")) {
            uuid = UUID.randomUUID().toString();
            storage.writeString(UUID_KEY, uuid);
        }
        return uuid;
    }

    public static void setUUID(Context context, String uuid) {
        new LocalStorage(context, UUID_KEY).writeString(UUID_KEY, uuid);
    }
}
