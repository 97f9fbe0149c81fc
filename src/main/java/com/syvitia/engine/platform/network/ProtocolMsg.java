/*
 * Wraps an already built protobuf message so MsgMgr.sendMessage can send it. pack copies its
 * serialized bytes unchanged as the whole payload.
 */
package com.syvitia.engine.platform.network;

import com.google.protobuf.MessageLite;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;

/**
 * An outgoing message whose payload is an already built protobuf message.
 */
public class ProtocolMsg extends IMsgBase {

    private final MessageLite mMessage;

    public ProtocolMsg(int msgId, MessageLite message) {
        super(msgId);
        mMessage = message;
    }

    @Override
    public boolean unpack(RawDataInputStream ris) {
        // Nothing is read back into this message; unpacking just reports success.
        return true;
    }

    @Override
    public boolean pack(RawDataOutputStream ros) {
        ros.writeBytes(mMessage.toByteArray());
        return true;
    }
}
