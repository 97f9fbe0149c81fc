/*
 * Forwards each GLSurfaceView renderer callback and each input event or edit-box query straight to
 * NativeBridge, one engine call per method. The renderer keeps no state of its own. The order of
 * surface created, then changed, then per-frame draws comes from GLSurfaceView, so the engine sees
 * the GL lifecycle as that class drives it.
 */
package com.syvitia.engine.platform;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Hands the GL thread's surface callbacks and OpenGLES2View's input to the native engine. The
 * handle* methods run on the GL thread (queued by the view); the getters answer on the caller's
 * thread.
 */
public class GameRenderer implements GLSurfaceView.Renderer {

    /**
     * The activity is accepted but not kept; the class has no fields, so every call goes straight
     * to the engine.
     */
    public GameRenderer(GameActivity activity) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // GLSurfaceView may call this again when its EGL context is recreated, so the engine can
        // be asked to set up GL state more than once.
        NativeBridge.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // width and height are the surface size in pixels, not the design size.
        NativeBridge.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        NativeBridge.onDrawFrame();
    }

    public void handlerResume() {
        NativeBridge.onResume();
    }

    public void handlerPause() {
        NativeBridge.onPause();
    }

    public void handleKeyDown(int keyCode) {
        NativeBridge.onKeyDown(keyCode);
    }

    /**
     * A single pointer going down; id stays the same for that pointer until its up or cancel.
     */
    public void handleActionDown(int id, float x, float y) {
        NativeBridge.onTouchesBegin(id, x, y);
    }

    /**
     * The arrays are parallel: entry i is pointer ids[i] at (xs[i], ys[i]), so all three must have
     * the same length.
     */
    public void handleActionMove(int[] ids, float[] xs, float[] ys) {
        NativeBridge.onTouchesMove(ids, xs, ys);
    }

    public void handleActionUp(int id, float x, float y) {
        NativeBridge.onTouchesEnd(id, x, y);
    }

    public void handleActionCancel(int[] ids, float[] xs, float[] ys) {
        NativeBridge.onTouchesCancel(ids, xs, ys);
    }

    public void handleSetText(String text) {
        NativeBridge.setText(text);
    }

    public void handleCheckOverFlow(String text) {
        NativeBridge.checkOverFlow(text);
    }

    public void handleDeleteBackward() {
        NativeBridge.deleteBackward();
    }

    /**
     * Unlike the handle* calls, this returns the engine's answer to the thread that calls it.
     */
    public String getContentText() {
        return NativeBridge.getContentText();
    }

    public int getEditBoxState() {
        return NativeBridge.getEditBoxState();
    }

    /** In pixels. */
    public int getEditBoxHeight() {
        return NativeBridge.getEditBoxHeight();
    }
}
