/*
 * Keeps app lifecycle facts in a LocalStorage named app_profile and announces milestones through
 * IGGNotificationCenter. initialize records the first start and posts FIRST_START_UP only when no
 * created_at entry exists. updateLastLoginTime stamps the current time through setFieldWithEvents,
 * which posts FIRST_LOGIN only when the key is new. Timestamps are stored as yyyy-MM-dd HH:mm:ss
 * text and parsed back by getLastLoginTime.
 */
package com.syvitia.sdk;

import android.util.Log;

import com.syvitia.util.LocalStorage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IGGAppProfile {
    private static final String TAG = "IGGAppProfile";

    private static IGGAppProfile instance;

    /**
     * The storage is opened when the singleton is constructed, using the application IGGSDK holds
     * at that moment.
     */
    private LocalStorage storage = new LocalStorage(IGGSDK.sharedInstance().getApplication(), "app_profile");

    private boolean initializedJustNow;

    public static IGGAppProfile sharedInstance() {
        if (instance == null) {
            instance = new IGGAppProfile();
        }
        return instance;
    }

    public void initialize() {
        recordFirstStart();
        Log.i(TAG, "Finish initializing");
    }

    public Date getLastLoginTime() {
        Date lastLoginTime = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.US);
            String time = storage.readString("last_logined_time");
            // A stored time that does not parse gives null instead of an exception.
            lastLoginTime = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lastLoginTime;
    }

    public void updateLastLoginTime() {
        Log.i(TAG, "The last login time is updated");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);
        String now = simpleDateFormat.format(new Date());
        setFieldWithEvents("last_logined_time", now, new FieldEventListener() {

            @Override
            public void onValueChanged(String oldValue, String newValue) {

            }

            @Override
            public void onFieldCreated(String newValue) {
                IGGNotificationCenter.sharedInstance().postNotification(new IGGNotification("FIRST_LOGIN", this));
            }
        });
    }

    public boolean isInitializedJustNow() {
        return initializedJustNow;
    }

    private void recordFirstStart() {
        // created_at is written only once, so initializedJustNow is true only in the run that
        // created it and false on every later launch.
        if (storage.keyExists("created_at")) {
            initializedJustNow = false;
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.US);
            String now = simpleDateFormat.format(new Date());
            storage.writeString("created_at", now);
            initializedJustNow = true;
            IGGNotificationCenter.sharedInstance().postNotification(new IGGNotification("FIRST_START_UP", this));
        }
    }

    /**
     * oldValue is read before the write so the change callback gets both values. Both callbacks
     * run after the new value is already stored.
     */
    public void setFieldWithEvents(String key, String newValue, FieldEventListener fieldEventListener) {
        if (storage.keyExists(key)) {
            String oldValue = storage.readString(key);
            storage.writeString(key, newValue);
            fieldEventListener.onValueChanged(oldValue, newValue);
        } else {
            storage.writeString(key, newValue);
            fieldEventListener.onFieldCreated(newValue);
        }
    }

    private interface FieldEventListener {
        void onValueChanged(String oldValue, String newValue);

        void onFieldCreated(String newValue);
    }
}
