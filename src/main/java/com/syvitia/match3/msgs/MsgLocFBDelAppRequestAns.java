/*
 * Builds the delete-result reply as a protobuf message. The result is fixed in the constructor,
 * and pack serialises it again on each call.
 */
package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10018, only ever sent outward: pack writes the delete result (0 deleted, 1
 * failed); unpack reads nothing.
 */
public class MsgLocFBDelAppRequestAns extends IMsgBase
{
	private int		m_result;

	public MsgLocFBDelAppRequestAns(int result)
	{
		super(10018);
		m_result = result;
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		return true;
	}

	@Override
	public boolean pack(RawDataOutputStream ros) {
		// Any exception from building or writing is printed and turned into false, so the caller
		// learns of a failed write only from the return value.
		try {
			MsgJNI.MsgLocFBDelAppRequestAns.Builder builder = MsgJNI.MsgLocFBDelAppRequestAns.newBuilder();
			builder.setResult(m_result);
			ros.writeBytes(builder.build().toByteArray());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
