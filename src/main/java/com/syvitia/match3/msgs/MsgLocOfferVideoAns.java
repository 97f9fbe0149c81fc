package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10055, only ever sent outward: pack writes the video placement's state (0 content
 * ready, 1 failed or no content, 2 dismissed, 3 video completed) and its type (1 item, 2 coin);
 * unpack reads nothing.
 */
public class MsgLocOfferVideoAns extends IMsgBase
{
	private int		m_suc;
	private int		m_type;

	public MsgLocOfferVideoAns(int suc, int type)
	{
		super(10055);
		m_suc = suc;
		m_type = type;
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		return true;
	}

	@Override
	public boolean pack(RawDataOutputStream ros) {
		try {
			MsgJNI.MsgLocOfferVideoAns.Builder builder = MsgJNI.MsgLocOfferVideoAns.newBuilder();
			builder.setSuc(m_suc);
			builder.setVideoType(m_type);
			ros.writeBytes(builder.build().toByteArray());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
