package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10017, the id of the app request to delete, read from the incoming stream and
 * never packed.
 */
public class MsgLocFBDelAppRequestReq extends IMsgBase
{
	public String	m_id;

	public MsgLocFBDelAppRequestReq(RawDataInputStream ris)
	{
		super(10017);
		fromBytes(ris);
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		byte[] protocolBytes = ris.protocolBytes();
		if (protocolBytes != null) {
			try {
				MsgJNI.MsgLocFBDelAppRequestReq msg = MsgJNI.MsgLocFBDelAppRequestReq.parseFrom(protocolBytes);
				m_id = msg.getId();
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
