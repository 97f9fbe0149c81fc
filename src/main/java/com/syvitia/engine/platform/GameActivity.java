package com.syvitia.engine.platform;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.syvitia.engine.platform.utils.PreferencesMgr;

/**
 * The activity the engine draws in: a full-screen OpenGLES2View that renders at the game's design
 * size and scales it to the screen.
 */
public class GameActivity extends Activity {

    /** The size the game is designed for; the engine draws and takes touches in these units. */
    public static final int DESIGN_WIDTH = 640;
    public static final int DESIGN_HEIGHT = 1136;

    protected OpenGLES2View mGLView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferencesMgr.getInstance().initialize(this);

        // screen pixels per design unit
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float scaleX = (float) dm.widthPixels / DESIGN_WIDTH;
        float scaleY = (float) dm.heightPixels / DESIGN_HEIGHT;
        mGLView = new OpenGLES2View(this, this, null, true, DESIGN_WIDTH, DESIGN_HEIGHT, scaleX, scaleY);
        mGLView.initView();
        setContentView(mGLView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
    }

    @Override
    protected void onPause() {
        mGLView.onPause();
        super.onPause();
    }

    /**
     * Called when the engine closes its keyboard: the edit box lives in KeyboardActivity, so that
     * screen is closed.
     */
    public void hideVirtualKeyboard() {
        ((Activity) OpenGLES2View.mMainEditText.getContext()).finish();
    }
}
