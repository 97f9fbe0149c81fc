// Stand-in for the Facebook SDK: a web dialog ("apprequests", "feed", "send") with its parameters.
// It is kept (FacebookStandIn.dialogs()) and ends as sent,
// unless a test made it cancel or fail.
package com.facebook;

import android.content.Context;
import android.os.Bundle;

import java.util.function.Supplier;

public class WebDialog {

    private final String mAction;
    private final Bundle mParams;

    public WebDialog(Context context, String action, Bundle params) {
        mAction = action;
        mParams = params;
    }

    public String getAction() {
        return mAction;
    }

    public Bundle getParams() {
        return mParams;
    }

    public void show(FacebookCallback<Bundle> callback) {
        FacebookStandIn.shown(this);
        FacebookStandIn.endDialog(callback, new Supplier<Bundle>() {
            @Override
            public Bundle get() {
                return new Bundle();
            }
        });
    }
}
