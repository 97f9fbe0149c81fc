package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

/**
 * Local message 10012, only ever sent outward: pack writes the Facebook friends who use the app
 * (authorized) and those who can be invited (unauthorized); unpack reads nothing.
 */
public class MsgLocFBGetAllFriendsAns extends IMsgBase
{
	private MsgJNI.MsgLocFBGetAllFriendsAns.Builder m_builder = MsgJNI.MsgLocFBGetAllFriendsAns.newBuilder();

	public MsgLocFBGetAllFriendsAns()
	{
		super(10012);
	}

	public void addAuthFriend(String id, String name, String picUrl)
	{
		m_builder.addAuthFriends(MsgPlatformFriendsResponse.friendInfo(id, name, picUrl));
	}

	public void addUnauthFriend(String id, String name, String picUrl)
	{
		m_builder.addUnauthFriends(MsgPlatformFriendsResponse.friendInfo(id, name, picUrl));
	}

	@Override
	public boolean unpack(RawDataInputStream ris) {
		return true;
	}

	@Override
	public boolean pack(RawDataOutputStream ros) {
		try {
			ros.writeBytes(m_builder.build().toByteArray());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
