// Stand-in for the Facebook SDK: app events, kept (FacebookStandIn.events()) instead of uploaded.
package com.facebook;

import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        FacebookStandIn.logged(eventName, parameters);
    }
}
