// Stand-in for the WeChat SDK (legacy com.tencent.mm.sdk): a request to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** The caller's id for this request. */
    public String transaction;

    /** 1 auth, 2 send message. */
    public abstract int getType();
}
