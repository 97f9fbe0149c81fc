package com.syvitia.engine.platform.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.syvitia.engine.platform.NativeBridge;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.engine.platform.utils.RawDataOutputStream;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes local messages between the engine and Java. Requests from the engine run the handler
 * method registered for their id on the main thread; sendMessage packs a message and hands it to
 * the engine from any thread.
 */
public class MsgMgr {

    public static final String TAG = "MsgMgr";

    private static final MsgMgr s_Instance = new MsgMgr();

    /** A registered handler method: public void name(int msgId, RawDataInputStream data). */
    private static class Target {
        final IMsgHandler handler;
        final Method method;

        Target(IMsgHandler handler, Method method) {
            this.handler = handler;
            this.method = method;
        }
    }

    private final Map<Integer, Target> mTargets = new ConcurrentHashMap<Integer, Target>();

    public static MsgMgr getInstance() {
        return s_Instance;
    }

    /**
     * Registers handler's public method methodName(int, RawDataInputStream) for msgId; a later
     * registration of the same id replaces it.
     */
    public void registerMessage(int msgId, IMsgHandler handler, String methodName) {
        try {
            Method method = handler.getClass().getMethod(methodName, int.class, RawDataInputStream.class);
            mTargets.put(msgId, new Target(handler, method));
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "no method " + methodName + "(int, RawDataInputStream) for message " + msgId, e);
        }
    }

    /**
     * Called by the engine with a request; the handler runs later on the main thread.
     */
    public void onEngineMessage(final int msgId, byte[] data) {
        final RawDataInputStream ris = new RawDataInputStream(data);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dispatch(msgId, ris);
            }
        });
    }

    private void dispatch(int msgId, RawDataInputStream ris) {
        Target target = mTargets.get(msgId);
        if (target == null) {
            Log.w(TAG, "no handler for message " + msgId);
            return;
        }
        try {
            target.method.invoke(target.handler, msgId, ris);
        } catch (InvocationTargetException e) {
            // the handler failed; the engine goes on without a reply
            Log.e(TAG, "handler " + target.method.getName() + " failed on message " + msgId, e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "handler " + target.method.getName() + " not callable", e);
        }
    }

    /**
     * Packs msg and hands its id and bytes to the engine. Safe on any thread.
     */
    public void sendMessage(IMsgBase msg) {
        RawDataOutputStream ros = new RawDataOutputStream();
        if (!msg.pack(ros)) {
            Log.e(TAG, "message " + msg.getMsgId() + " could not be packed");
            return;
        }
        NativeBridge.onMessage(msg.getMsgId(), ros.toByteArray());
    }
}
