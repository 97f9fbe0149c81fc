/*
 * Decodes a mail request, with address, title and content, from the stream's protocol bytes into
 * public fields.
 */
package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10028, a mail's address, title and content, read from the incoming stream and
 * never packed.
 */
public class MsgLocNetSendEmailReq extends IMsgBase
{
	public String	m_strAddress;
	public String	m_strTitle;
	public String	m_strContent;

	public MsgLocNetSendEmailReq(RawDataInputStream ris)
	{
		super(10028);
		fromBytes(ris);
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		byte[] protocolBytes = ris.protocolBytes();
		// If there are no protocol bytes, or parsing throws, unpack returns false and all three
		// strings remain null.
		if (protocolBytes != null) {
			try {
				MsgJNI.MsgLocNetSendEmailReq msg = MsgJNI.MsgLocNetSendEmailReq.parseFrom(protocolBytes);
				// The three fields are assigned only once the whole message has parsed, so they
				// are never partly filled.
				m_strAddress = msg.getStrAddress();
				m_strTitle = msg.getStrTitle();
				m_strContent = msg.getStrContent();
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
