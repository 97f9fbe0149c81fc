/*
 * Reads the platform id of an incoming sign-out request from the protobuf bytes of the stream. The
 * constructor passes that stream on to fromBytes.
 */
package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10007, the platform to sign out of, read from the incoming stream and never packed.
 */
public class MsgPlatformLogoutRequest extends IMsgBase
{
	public int		m_platformId;

	public MsgPlatformLogoutRequest(RawDataInputStream ris)
	{
		super(10007);
		fromBytes(ris);
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		byte[] protocolBytes = ris.protocolBytes();
		// A null byte array or a parse failure leaves m_platformId at 0 and makes unpack return
		// false. The exception is only printed.
		if (protocolBytes != null) {
			try {
				MsgJNI.MsgPlatformLogoutRequest msg = MsgJNI.MsgPlatformLogoutRequest.parseFrom(protocolBytes);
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
		return true;
	}
}
