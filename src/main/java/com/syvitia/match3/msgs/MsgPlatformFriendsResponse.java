/*
 * Gathers platform friends for a reply. addFriend turns each one into a FriendInfo and keeps it in
 * a list, and pack writes the platform id, the IGG id and the whole list as one protobuf message.
 * friendInfo is also used by MsgLocFBGetAllFriendsAns, so both replies build their entries the
 * same way.
 */
package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.FBUtils;
import com.syvitia.match3.msgs_pb.MsgJNI;

import java.util.ArrayList;

/**
 * Local message 10004, only ever sent outward: pack writes the platform friends, tied to the
 * requester by the IGG id; unpack reads nothing.
 */
public class MsgPlatformFriendsResponse extends IMsgBase
{
	private int				m_platformId;
	private long			m_iggId;
	/**
	 * Friends keep the order they were added in, and duplicates are not filtered, so adding the
	 * same friend twice sends it twice.
	 */
	private ArrayList<MsgJNI.FriendInfo> m_friends = new ArrayList<MsgJNI.FriendInfo>();

	public MsgPlatformFriendsResponse(int platformId, long iggId)
	{
		super(10004);
		m_platformId = platformId;
		m_iggId = iggId;
	}

	public void addFriend(FBUtils.AppFriend friend)
	{
		m_friends.add(friendInfo(friend.id, friend.name, friend.picUrl));
	}

	/**
	 * A friend entry; a missing value is left unset.
	 */
	static MsgJNI.FriendInfo friendInfo(String id, String name, String picUrl)
	{
		MsgJNI.FriendInfo.Builder info = MsgJNI.FriendInfo.newBuilder();
		// Protobuf setters throw on null, so a friend with no picture URL, for example, is still
		// sent with only its id and name.
		if (id != null)
			info.setId(id);
		if (name != null)
			info.setName(name);
		if (picUrl != null)
			info.setPicUrl(picUrl);
		return info.build();
	}

	@Override
	public boolean unpack(RawDataInputStream ris) {
		return true;
	}

	@Override
	public boolean pack(RawDataOutputStream ros) {
		try {
			MsgJNI.MsgPlatformFriendsResponse.Builder builder = MsgJNI.MsgPlatformFriendsResponse.newBuilder();
			builder.setPlatformId(m_platformId);
			builder.setIggId(m_iggId);
			// The list is read when pack runs, so friends added after one pack are included in the
			// next.
			builder.addAllFriends(m_friends);
			ros.writeBytes(builder.build().toByteArray());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
