/*
 * Receives a share request. The constructor passes the stream to the base class's fromBytes, and
 * unpack parses the protobuf payload into the public fields that describe the share and its
 * per-channel texts. pack writes nothing and reports success.
 */
package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

public class MsgLocFBShareReq extends IMsgBase
{
	public MsgJNI.MsgLocFBShareReq.SHARE_TPY m_shareTpy;//分享途径
	public String    m_strName ;//分享的组件的名字
	public String    m_strCaption;//分享描述
	public String    m_strDescription;//分享的描述
	public String    m_strPicUrl;//分享的图片url
	
	public String    m_strFBtext;//额外的Fabebook分享的内容
	public String    m_strWXtext;//额外的微信分享的内容
	public String    m_strOTtext;//额外的其他的分享的内容
	
	public MsgLocFBShareReq(RawDataInputStream ris)
	{
		super(10019);
		fromBytes(ris);
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		byte[] protocolBytes = ris.protocolBytes();
		// With no payload bytes, or when parsing throws, the fields keep whatever values they held
		// and false is returned.
		if (protocolBytes != null) {
			try {
				MsgJNI.MsgLocFBShareReq msg = MsgJNI.MsgLocFBShareReq.parseFrom(protocolBytes);
				// The fields are copied only after parseFrom has succeeded, so a payload that
				// fails to parse sets none of them.
				m_shareTpy = msg.getShareTpy();
				m_strName = msg.getMStrName();
				m_strCaption = msg.getMStrCaption();
				m_strDescription = msg.getMStrDescription();
				m_strPicUrl = msg.getMStrPicUrl();
				m_strFBtext = msg.getMStrFBText();
				m_strWXtext = msg.getMStrWXText();
				m_strOTtext = msg.getMStrOTText();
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
