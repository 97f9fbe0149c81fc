/*
 * Checks MsgJNI's protobuf defaults: a reply's unset msg_type still reports its engine id, so an
 * empty reply serializes to zero bytes, and the STATE enum keeps negative values such as -3.
 */
package com.syvitia.match3.msgs_pb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MsgJniTest {

    @Test
    public void emptyReplyNamesItsIdWithoutSendingIt() throws Exception {
        MsgJNI.MsgWeChatPayAns ans = MsgJNI.MsgWeChatPayAns.newBuilder().build();
        assertEquals(10057, ans.getMsgType().getNumber());
        assertFalse(ans.hasMsgType());
        assertEquals(0, ans.toByteArray().length);
        assertEquals(10059, MsgJNI.MsgLocGetRealnameStateAns.getDefaultInstance().getMsgType().getNumber());
        assertEquals(-3, MsgJNI.MsgLocGetRealnameStateAns.STATE.valueOf(-3).getNumber());
    }
}
