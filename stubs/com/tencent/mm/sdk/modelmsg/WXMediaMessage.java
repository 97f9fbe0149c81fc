// Stand-in for the WeChat SDK (legacy com.tencent.mm.sdk): a shared message and its media.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** What a message carries (a web page, ...). */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    /** The thumbnail, encoded. */
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
