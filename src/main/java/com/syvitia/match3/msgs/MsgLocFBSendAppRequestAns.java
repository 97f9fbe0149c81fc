package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10014, only ever sent outward: pack writes the app request result (0 sent, 1
 * failed, 2 cancelled); unpack reads nothing.
 */
public class MsgLocFBSendAppRequestAns extends IMsgBase
{
	private int		m_result;

	public MsgLocFBSendAppRequestAns(int result)
	{
		super(10014);
		m_result = result;
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		return true;
	}

	@Override
	public boolean pack(RawDataOutputStream ros) {
		try {
			MsgJNI.MsgLocFBSendAppRequestAns.Builder builder = MsgJNI.MsgLocFBSendAppRequestAns.newBuilder();
			builder.setResult(m_result);
			ros.writeBytes(builder.build().toByteArray());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
