// Stand-in for the WeChat SDK (legacy com.tencent.mm.sdk): sign-in (auth) request and answer.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Resp extends BaseResp {
        /** The auth code the game's server trades for a token; set when errCode is ERR_OK. */
        public String code;

        @Override
        public int getType() {
            return 1;
        }
    }
}
