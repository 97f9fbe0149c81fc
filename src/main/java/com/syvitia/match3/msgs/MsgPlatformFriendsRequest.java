package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10003, the platform and the IGG id the friends reply is tied to, read from the
 * incoming stream and never packed.
 */
public class MsgPlatformFriendsRequest extends IMsgBase
{
	public int		m_platformId;
	public long		m_iggId;

	public MsgPlatformFriendsRequest(RawDataInputStream ris)
	{
		super(10003);
		fromBytes(ris);
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		byte[] protocolBytes = ris.protocolBytes();
		if (protocolBytes != null) {
			try {
				MsgJNI.MsgPlatformFriendsRequest msg = MsgJNI.MsgPlatformFriendsRequest.parseFrom(protocolBytes);
				m_platformId = msg.getPlatformId();
				m_iggId = msg.getIggId();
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
