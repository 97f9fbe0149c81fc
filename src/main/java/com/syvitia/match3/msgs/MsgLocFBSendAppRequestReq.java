/*
 * Decodes an app request to send from the stream's protocol bytes into four public fields.
 */
package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10013, a Facebook app request (recipient ids comma-separated), read from the
 * incoming stream and never packed.
 */
public class MsgLocFBSendAppRequestReq extends IMsgBase
{
	public String	m_to;
	public String	m_title;
	public String	m_message;
	public String	m_data;

	public MsgLocFBSendAppRequestReq(RawDataInputStream ris)
	{
		super(10013);
		fromBytes(ris);
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		// Missing bytes, or bytes that fail to parse, make unpack return false with all fields
		// still null.
		byte[] protocolBytes = ris.protocolBytes();
		if (protocolBytes != null) {
			try {
				// All four assignments come after parseFrom, so a failed parse never leaves the
				// fields half filled.
				MsgJNI.MsgLocFBSendAppRequestReq msg = MsgJNI.MsgLocFBSendAppRequestReq.parseFrom(protocolBytes);
				// The recipients stay one comma-separated string here and are not split.
				m_to = msg.getTo();
				m_title = msg.getTitle();
				m_message = msg.getMessage();
				m_data = msg.getData();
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
