/*
 * Builds the outgoing sign-out result. The constructor takes the platform id and status, and pack
 * writes them as one protobuf message to the output stream.
 */
package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10008, only ever sent outward: pack writes the platform and the logout status;
 * unpack reads nothing.
 */
public class MsgPlatformLogoutResponse extends IMsgBase
{
	private int		m_platformId;
	private int		m_status;

	public MsgPlatformLogoutResponse(int platformId, int status)
	{
		super(10008);
		m_platformId = platformId;
		m_status = status;
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		return true;
	}

	@Override
	public boolean pack(RawDataOutputStream ros) {
		try {
			MsgJNI.MsgPlatformLogoutResponse.Builder builder = MsgJNI.MsgPlatformLogoutResponse.newBuilder();
			builder.setPlatformId(m_platformId);
			builder.setStatus(m_status);
			// The whole message goes out as a single byte array. Any exception from building or
			// writing it is printed and turns into a false return.
			ros.writeBytes(builder.build().toByteArray());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
