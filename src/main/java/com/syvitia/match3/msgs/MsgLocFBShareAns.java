/*
 * Sends the result of a share back to the other side. The constructor stores an int result code,
 * and pack maps it onto the protobuf result enum and writes the serialized bytes to the stream.
 * Only pack does real work; unpack reads nothing and reports success.
 */
package com.syvitia.match3.msgs;

import com.syvitia.engine.platform.network.IMsgBase;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

public class MsgLocFBShareAns extends IMsgBase
{
	public static final int RESULT_SUCCESS        = 0;
	public static final int RESULT_FAILED  = 1;
	public static final int RESULT_CANCEL  = 2;
	
	private int				m_result;
	public MsgLocFBShareAns(int result)
	{
		super(10020);
		m_result = result;
	}
	@Override
	public boolean unpack(RawDataInputStream ris) {
		return true;
	}

	@Override
	public boolean pack(RawDataOutputStream ros) {
		try {
			MsgJNI.MsgLocFBShareAns.Builder builder = MsgJNI.MsgLocFBShareAns.newBuilder();
			// Any code other than RESULT_SUCCESS or RESULT_FAILED, for example 5, falls to the
			// else branch and is sent as cancel.
			if(m_result == RESULT_SUCCESS)
			{
				builder.setResult(MsgJNI.MsgLocFBShareAns.RESULT.RESULT_SUCCESS);
			}
			else if(m_result == RESULT_FAILED)
			{
				builder.setResult(MsgJNI.MsgLocFBShareAns.RESULT.RESULT_FAILED);
			}else {
				builder.setResult(MsgJNI.MsgLocFBShareAns.RESULT.RESULT_CANCEL);
			}
			
			ros.writeBytes(builder.build().toByteArray());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
