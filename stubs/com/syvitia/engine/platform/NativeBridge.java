package com.syvitia.engine.platform;

import android.opengl.GLES20;

import com.syvitia.engine.platform.network.MsgMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native engine (the game's C++ side, not in this checkout): its JNI surface as
 * plain static Java. It keeps what Java hands it (renderer calls as readable events, messages as
 * id and bytes) for whoever drives it, answers the renderer's text queries from its own edit box,
 * and draws a solid clear colour. A driver plays the engine's side with post (a request into
 * MsgMgr) and openKeyboard / forceText / closeKeyboard (OpenGLES2View's keyboard calls).
 */
public final class NativeBridge {

    /** A message Java sent to the engine. */
    public static final class Message {
        public final int id;
        public final byte[] bytes;

        Message(int id, byte[] bytes) {
            this.id = id;
            this.bytes = bytes;
        }
    }

    private static final List<String> s_events = new ArrayList<String>();
    private static final List<Message> s_messages = new ArrayList<Message>();
    private static String s_text = "";
    private static int s_editBoxState = 0;

    private NativeBridge() {
    }

    private static synchronized void event(String event) {
        s_events.add(event);
    }

    // ---- renderer (GL thread)

    public static void onSurfaceCreated() {
        event("surfaceCreated");
    }

    public static void onSurfaceChanged(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        event("surfaceChanged " + width + "x" + height);
    }

    public static void onDrawFrame() {
        GLES20.glClearColor(0.96f, 0.62f, 0.75f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public static void onResume() {
        event("resume");
    }

    public static void onPause() {
        event("pause");
    }

    public static void onKeyDown(int keyCode) {
        event("keyDown " + keyCode);
    }

    public static void onTouchesBegin(int id, float x, float y) {
        event("touchBegin " + id + " " + x + "," + y);
    }

    public static void onTouchesMove(int[] ids, float[] xs, float[] ys) {
        event("touchMove " + touches(ids, xs, ys));
    }

    public static void onTouchesEnd(int id, float x, float y) {
        event("touchEnd " + id + " " + x + "," + y);
    }

    public static void onTouchesCancel(int[] ids, float[] xs, float[] ys) {
        event("touchCancel " + touches(ids, xs, ys));
    }

    private static String touches(int[] ids, float[] xs, float[] ys) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            sb.append(i > 0 ? " " : "").append(ids[i]).append(' ').append(xs[i]).append(',').append(ys[i]);
        }
        return sb.toString();
    }

    // ---- edit box

    public static synchronized void setText(String text) {
        s_text = text;
        event("setText " + text);
    }

    public static void checkOverFlow(String text) {
        event("checkOverFlow " + text);
    }

    public static void deleteBackward() {
        event("deleteBackward");
    }

    public static synchronized String getContentText() {
        return s_text;
    }

    public static synchronized int getEditBoxState() {
        return s_editBoxState;
    }

    /** The stand-in draws no edit box of its own. */
    public static int getEditBoxHeight() {
        return 0;
    }

    // ---- messages

    /** Java to engine: MsgMgr.sendMessage hands every packed message here. */
    public static synchronized void onMessage(int msgId, byte[] bytes) {
        s_messages.add(new Message(msgId, bytes));
    }

    /** Engine to Java: a request, handled by MsgMgr on the main thread. */
    public static void post(int msgId, byte[] bytes) {
        MsgMgr.getInstance().onEngineMessage(msgId, bytes);
    }

    // ---- the driver's side

    /** Opens the keyboard on the engine's text, as the engine does when its edit box is tapped. */
    public static void openKeyboard(String text, int state, int charLimit) {
        synchronized (NativeBridge.class) {
            s_text = text;
            s_editBoxState = state;
        }
        OpenGLES2View.openIMEKeyboard(charLimit);
    }

    public static void forceText(String text) {
        synchronized (NativeBridge.class) {
            s_text = text;
        }
        OpenGLES2View.forceSetText(text);
    }

    public static void closeKeyboard() {
        OpenGLES2View.closeIMEKeyboard();
    }

    public static synchronized List<String> events() {
        return new ArrayList<String>(s_events);
    }

    public static synchronized List<Message> messages() {
        return new ArrayList<Message>(s_messages);
    }

    /** Forgets everything received and empties the edit box. */
    public static synchronized void reset() {
        s_events.clear();
        s_messages.clear();
        s_text = "";
        s_editBoxState = 0;
    }
}
