/*
 * Carries the platform id of an incoming sign-in request. The constructor hands its stream to
 * fromBytes, and unpack parses the protobuf bytes that the stream holds.
 */
package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10001, the platform to sign in with (1 Facebook, 13 WeChat), read from the
 * incoming stream and never packed.
 */
public class MsgPlatformLoginRequest extends IMsgBase
{
	public int		m_platformId;

	public MsgPlatformLoginRequest(RawDataInputStream ris)
	{
		super(10001);
		fromBytes(ris);
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		byte[] protocolBytes = ris.protocolBytes();
		// With no bytes, or with bytes that fail to parse, unpack returns false and m_platformId
		// keeps its default 0.
		if (protocolBytes != null) {
			try {
				MsgJNI.MsgPlatformLoginRequest msg = MsgJNI.MsgPlatformLoginRequest.parseFrom(protocolBytes);
				m_platformId = msg.getPlatformId();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public boolean pack(RawDataOutputStream ros) {
		// Writes nothing, yet reports success.
		return true;
	}
}
