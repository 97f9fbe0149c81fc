/*
 * Decodes a request to open a link, a WEB_TYPE kind plus an address string, from the stream's
 * protocol bytes.
 */
package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10021, the kind of link to open and its address, read from the incoming stream and
 * never packed.
 */
public class MsgLocNetConnectReq extends IMsgBase
{
	/**
	 * Holds a WEB_TYPE enum value, not a boolean.
	 */
	public MsgJNI.MsgLocNetConnectReq.WEB_TYPE	m_isWeb;
	public String	m_strAddress;

	public MsgLocNetConnectReq(RawDataInputStream ris)
	{
		super(10021);
		fromBytes(ris);
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		byte[] protocolBytes = ris.protocolBytes();
		// Absent or unparsable bytes make unpack return false, leaving m_isWeb and m_strAddress
		// null.
		if (protocolBytes != null) {
			try {
				MsgJNI.MsgLocNetConnectReq msg = MsgJNI.MsgLocNetConnectReq.parseFrom(protocolBytes);
				// Both fields are set only after parseFrom succeeds.
				m_isWeb = msg.getIsWeb();
				m_strAddress = msg.getStrAddress();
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
