// Stand-in for the Facebook SDK: sign-in and sign-out. Signing in ends as the data file's user
// with a new access token, unless a test made it cancel or fail (see FacebookStandIn).
package com.facebook;

import android.app.Activity;

import java.util.Collection;
import java.util.function.Supplier;

public class LoginManager {

    private static final LoginManager s_instance = new LoginManager();

    public static LoginManager getInstance() {
        return s_instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions,
            FacebookCallback<AccessToken> callback) {
        FacebookStandIn.endDialog(callback, new Supplier<AccessToken>() {
            @Override
            public AccessToken get() {
                return FacebookStandIn.signIn();
            }
        });
    }

    public void logOut() {
        FacebookStandIn.signOut();
    }
}
