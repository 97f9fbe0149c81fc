/*
 * Decodes an analytics event into a key and a value, parsed from the stream's protocol bytes.
 */
package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10042, an analytics event as key and value, read from the incoming stream and
 * never packed.
 */
public class MsgLocLogAppsflyerReq extends IMsgBase
{
	public String	m_strKey;
	public String	m_strValue;

	public MsgLocLogAppsflyerReq(RawDataInputStream ris)
	{
		super(10042);
		fromBytes(ris);
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		byte[] protocolBytes = ris.protocolBytes();
		// With no protocol bytes, or a parse exception that is printed, unpack returns false and
		// leaves both fields null.
		if (protocolBytes != null) {
			try {
				MsgJNI.MsgLocLogAppsflyerReq msg = MsgJNI.MsgLocLogAppsflyerReq.parseFrom(protocolBytes);
				// Both fields are assigned together after parsing succeeds, so they are either
				// both filled or both null.
				m_strKey = msg.getStrKey();
				m_strValue = msg.getStrValue();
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
