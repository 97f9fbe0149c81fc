package com.syvitia.engine.platform.utils;

/**
 * The payload of a message from the engine. protocolBytes and getData give the same bytes (the
 * serialized protobuf message).
 */
public class RawDataInputStream {

    private final byte[] mData;

    public RawDataInputStream(byte[] data) {
        mData = data;
    }

    public byte[] protocolBytes() {
        return mData;
    }

    public byte[] getData() {
        return mData;
    }
}
