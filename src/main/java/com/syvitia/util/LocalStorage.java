package com.syvitia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named, persistent store of strings (the app's shared preferences of that name).
 */
public class LocalStorage {
    private SharedPreferences preferences;

    public LocalStorage(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for a key that was never written.
     */
    public String readString(String key) {
        return preferences.getString(key, "");
    }

    public void writeString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public boolean keyExists(String key) {
        return preferences.contains(key);
    }
}
