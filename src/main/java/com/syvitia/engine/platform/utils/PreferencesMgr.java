package com.syvitia.engine.platform.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's key-value settings, kept in SharedPreferences. GameActivity binds it to the
 * application before anything reads it. Storing null removes the key, so the default is read
 * back.
 */
public class PreferencesMgr {

    private static final String PREFS_NAME = "engine_preferences";
    private static final PreferencesMgr s_Instance = new PreferencesMgr();

    private SharedPreferences mPrefs;

    public static PreferencesMgr getInstance() {
        return s_Instance;
    }

    public void initialize(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void setString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }
}
