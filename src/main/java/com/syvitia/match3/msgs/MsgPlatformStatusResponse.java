package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10010, only ever sent outward: pack writes the sign-in status (0 signed out, 1
 * signed in) and the user id, if any; unpack reads nothing.
 */
public class MsgPlatformStatusResponse extends IMsgBase
{
	private int		m_platformId;
	private int		m_status;
	private String	m_userId;

	public MsgPlatformStatusResponse(int platformId, int status, String userId)
	{
		super(10010);
		m_platformId = platformId;
		m_status = status;
		m_userId = userId;
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		return true;
	}

	@Override
	public boolean pack(RawDataOutputStream ros) {
		try {
			MsgJNI.MsgPlatformStatusResponse.Builder builder = MsgJNI.MsgPlatformStatusResponse.newBuilder();
			builder.setPlatformId(m_platformId);
			builder.setStatus(m_status);
			// A signed-out status carries no user id.
			if (m_userId != null)
				builder.setUserId(m_userId);
			ros.writeBytes(builder.build().toByteArray());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
