/*
 * Decodes the restart mode, a single int, from the stream's protocol bytes.
 */
package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10034, how to restart (0 exit, else relaunch and exit), read from the incoming
 * stream and never packed.
 */
public class MsgLocRestartGameReq extends IMsgBase
{
	/**
	 * If unpack fails, this field stays at its Java default of 0, which is the same value as the
	 * exit-only case.
	 */
	public int	m_startTpy;

	public MsgLocRestartGameReq(RawDataInputStream ris)
	{
		super(10034);
		fromBytes(ris);
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		byte[] protocolBytes = ris.protocolBytes();
		// Missing bytes, or a parse exception that is printed, make unpack return false without
		// touching m_startTpy.
		if (protocolBytes != null) {
			try {
				MsgJNI.MsgLocRestartGameReq msg = MsgJNI.MsgLocRestartGameReq.parseFrom(protocolBytes);
				m_startTpy = msg.getStartTpy();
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
