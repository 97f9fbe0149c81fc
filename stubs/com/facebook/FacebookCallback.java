// Stand-in for the Facebook SDK: how a sign-in or a dialog ended (see FacebookStandIn).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
