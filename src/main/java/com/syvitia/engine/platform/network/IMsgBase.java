package com.syvitia.engine.platform.network;

import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;

/**
 * A local message between the engine and Java, known by its engine message id. pack writes the
 * payload for the engine; unpack reads one the engine sent.
 */
public abstract class IMsgBase {

    private final int mMsgId;

    public IMsgBase(int msgId) {
        mMsgId = msgId;
    }

    public int getMsgId() {
        return mMsgId;
    }

    /**
     * Fills this message from an engine payload; returns what unpack returns.
     */
    public boolean fromBytes(RawDataInputStream ris) {
        return unpack(ris);
    }

    public abstract boolean unpack(RawDataInputStream ris);

    public abstract boolean pack(RawDataOutputStream ros);
}
