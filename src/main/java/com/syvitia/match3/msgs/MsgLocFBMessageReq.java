/*
 * Decodes a Facebook message request from the stream's protocol bytes into four public fields that
 * callers read after construction.
 */
package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10038, a Facebook message (recipient ids comma-separated), read from the incoming
 * stream and never packed.
 */
public class MsgLocFBMessageReq extends IMsgBase
{
	public String	m_title;
	public String	m_contentUrl;
	public String	m_message;
	public String	m_to;

	public MsgLocFBMessageReq(RawDataInputStream ris)
	{
		super(10038);
		fromBytes(ris);
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		// If there are no protocol bytes, or they fail to parse, unpack returns false and every
		// field keeps its Java default of null.
		byte[] protocolBytes = ris.protocolBytes();
		if (protocolBytes != null) {
			try {
				MsgJNI.MsgLocFBMessageReq msg = MsgJNI.MsgLocFBMessageReq.parseFrom(protocolBytes);
				// The fields are copied only after parseFrom has succeeded, so a failed parse
				// never leaves some of them set and others not.
				m_title = msg.getTitle();
				m_contentUrl = msg.getContentUrl();
				m_message = msg.getMessage();
				m_to = msg.getTo();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Writes nothing but still reports success.
	 */
	@Override
	public boolean pack(RawDataOutputStream ros) {
		return true;
	}
}
