package com.syvitia.engine.platform.utils;

import java.io.ByteArrayOutputStream;

/**
 * Collects the payload of a message for the engine.
 */
public class RawDataOutputStream {

    private final ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();

    public void writeBytes(byte[] bytes) {
        mBuffer.write(bytes, 0, bytes.length);
    }

    public byte[] toByteArray() {
        return mBuffer.toByteArray();
    }
}
