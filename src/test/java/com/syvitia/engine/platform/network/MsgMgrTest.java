/*
 * Tests MsgMgr dispatch: messages posted through NativeBridge from another thread reach the
 * registered handler methods only once the main looper runs. A throwing handler, a method name the
 * handler lacks, and the logging for such ids must all end up under MsgMgr.TAG without stopping
 * later messages. The second test checks that sendMessage from a worker thread hands the packed
 * protocol bytes to NativeBridge.
 */
package com.syvitia.engine.platform.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.util.Log;

import com.syvitia.engine.platform.NativeBridge;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsgMgrTest {

    /** Handlers on ids no game handler registers (10040, 10051). */
    public static class Probe extends IMsgHandler {
        /**
         * Payloads seen by onOk in arrival order; the main thread is the only writer.
         */
        final List<byte[]> got = new ArrayList<byte[]>();

        public void onOk(int msgId, RawDataInputStream ris) {
            // Dispatch must move to the main thread even though the post came from the engine
            // thread.
            assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
            assertArrayEquals(ris.getData(), ris.protocolBytes());
            got.add(ris.getData());
        }

        public void onFail(int msgId, RawDataInputStream ris) throws IOException {
            throw new IOException("bad payload");
        }
    }

    /**
     * Matches on level and on the message joined with the throwable's text, so text found in
     * either one counts; a null throwable just appends "null".
     */
    private static boolean logged(int level, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MsgMgr.TAG)) {
            if (item.type == level && (item.msg + item.throwable).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void requestsRunOnTheMainThreadAndFailuresStayThere() throws Exception {
        Probe probe = new Probe();
        MsgMgr.getInstance().registerMessage(10040, probe, "onFail");
        MsgMgr.getInstance().registerMessage(10051, probe, "onOk");
        // Probe has no onMissing method, so this registration must lead to a logged error rather
        // than an exception reaching the test.
        MsgMgr.getInstance().registerMessage(10032, probe, "onMissing");
        final byte[] payload = {8, 1};

        Thread engine = new Thread(() -> {
            NativeBridge.post(10040, payload);
            NativeBridge.post(10032, payload);
            NativeBridge.post(10051, payload);
        });
        engine.start();
        engine.join();
        // Nothing is dispatched before the main looper idles, so the list is still empty after the
        // engine thread ends.
        assertTrue(probe.got.isEmpty());
        ShadowLooper.idleMainLooper();

        assertEquals(1, probe.got.size());
        assertArrayEquals(payload, probe.got.get(0));
        // The IOException from onFail is logged, and the 10051 handler still ran after it.
        assertTrue(logged(Log.ERROR, "bad payload"));
        assertTrue(logged(Log.ERROR, "onMissing"));
        // Besides the error naming the absent method, a warning mentioning id 10032 is expected.
        assertTrue(logged(Log.WARN, "10032"));
    }

    @Test
    public void sendMessageFromAnyThreadHandsThePackedMessageToTheEngine() throws Exception {
        final MsgJNI.MsgLocGetDeviceInfoAns ans = MsgJNI.MsgLocGetDeviceInfoAns.newBuilder().setUuid("u-1").build();
        Thread worker = new Thread(() ->
                MsgMgr.getInstance().sendMessage(new ProtocolMsg(ans.getMsgType().getNumber(), ans)));
        worker.start();
        worker.join();

        boolean got = false;
        for (NativeBridge.Message m : NativeBridge.messages()) {
            // Matches on id and exact bytes; |= keeps the flag once any message matches, which
            // also requires the answer's message type number to be 10037.
            got |= m.id == 10037 && Arrays.equals(ans.toByteArray(), m.bytes);
        }
        assertTrue(got);
    }
}
