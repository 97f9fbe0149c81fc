/*
 * Receives a request to offer a video. The constructor resets video_type to 0 and passes the
 * stream to the base class's fromBytes, and unpack turns the protobuf enum into that int. pack
 * sends nothing.
 */
package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

public class MsgLocOfferVideoReq extends IMsgBase
{
	
    public int  video_type;
    
	public MsgLocOfferVideoReq(RawDataInputStream ris)
	{
		super(10054);
		video_type = 0;
		fromBytes(ris);
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		byte[] protocolBytes = ris.protocolBytes();
		if (protocolBytes != null) {
			try {
				MsgJNI.MsgLocOfferVideoReq msg = MsgJNI.MsgLocOfferVideoReq.parseFrom(protocolBytes);
				// VIDEO_TYPE_ITEM becomes 1 and every other enum value becomes 2, so 0 remains
				// only when unpack fails or never runs.
				if(msg.getVideoType() == MsgJNI.MsgLocOfferVideoReq.VIDEO_TYPE.VIDEO_TYPE_ITEM)
					video_type = 1;
				else
					video_type = 2;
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
