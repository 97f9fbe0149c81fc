package com.syvitia.engine.platform.network;

/**
 * Base of the classes that answer engine messages. A handler registers its public methods
 * (int msgId, RawDataInputStream) by name with MsgMgr.registerMessage.
 */
public class IMsgHandler {
}
