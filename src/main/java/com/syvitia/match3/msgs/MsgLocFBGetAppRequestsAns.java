/*
 * Collects received app requests in one protobuf builder through addRequest, and pack then
 * serialises the whole list. Requests must be added before pack, because pack builds from whatever
 * the builder holds at that moment.
 */
package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10016, only ever sent outward: pack writes the app requests the user has
 * received; unpack reads nothing.
 */
public class MsgLocFBGetAppRequestsAns extends IMsgBase
{
	private MsgJNI.MsgLocFBGetAppRequestsAns.Builder m_builder = MsgJNI.MsgLocFBGetAppRequestsAns.newBuilder();

	public MsgLocFBGetAppRequestsAns()
	{
		super(10016);
	}

	/**
	 * A missing value is left unset.
	 */
	public void addRequest(String id, String fromId, String fromName, String fromIcon,
			String title, String message, String data)
	{
		// Each null check is needed because protobuf setters throw on null. For example, a request
		// with no data is still added, with its other fields set and the data field left unset.
		MsgJNI.AppRequestInfo.Builder info = MsgJNI.AppRequestInfo.newBuilder();
		if (id != null)
			info.setId(id);
		if (fromId != null)
			info.setFromId(fromId);
		if (fromName != null)
			info.setFromName(fromName);
		if (fromIcon != null)
			info.setFromIcon(fromIcon);
		if (title != null)
			info.setTitle(title);
		if (message != null)
			info.setMessage(message);
		if (data != null)
			info.setData(data);
		m_builder.addRequests(info);
	}

	@Override
	public boolean unpack(RawDataInputStream ris) {
		return true;
	}

	@Override
	public boolean pack(RawDataOutputStream ros) {
		try {
			// build runs again on every pack, so requests added after one pack also appear in the
			// next.
			ros.writeBytes(m_builder.build().toByteArray());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
