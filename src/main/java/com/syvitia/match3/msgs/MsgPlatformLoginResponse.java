package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10002, only ever sent outward: pack writes the login status (0 signed in, 1
 * cancelled, 2 failed, 3 not installed) with what the platform gave; unpack reads nothing.
 */
public class MsgPlatformLoginResponse extends IMsgBase
{
	private int		m_platformId;
	private int		m_status;
	private String	m_errMsg;
	private String	m_userId;
	private String	m_token;
	private String	m_name;
	private String	m_picUrl;

	public MsgPlatformLoginResponse(int platformId, int status, String errMsg, String userId, String token, String name, String picUrl)
	{
		super(10002);
		m_platformId = platformId;
		m_status = status;
		m_errMsg = errMsg;
		m_userId = userId;
		m_token = token;
		m_name = name;
		m_picUrl = picUrl;
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		return true;
	}

	@Override
	public boolean pack(RawDataOutputStream ros) {
		try {
			MsgJNI.MsgPlatformLoginResponse.Builder builder = MsgJNI.MsgPlatformLoginResponse.newBuilder();
			builder.setPlatformId(m_platformId);
			builder.setStatus(m_status);
			// Only what the platform gave is written; a failed login has none of it.
			if (m_errMsg != null)
				builder.setErrMsg(m_errMsg);
			if (m_userId != null)
				builder.setUserId(m_userId);
			if (m_token != null)
				builder.setToken(m_token);
			if (m_name != null)
				builder.setName(m_name);
			if (m_picUrl != null)
				builder.setPicUrl(m_picUrl);
			ros.writeBytes(builder.build().toByteArray());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
