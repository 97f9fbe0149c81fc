// Stand-in for the WeChat SDK (legacy com.tencent.mm.sdk): a web page shared as a message.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
