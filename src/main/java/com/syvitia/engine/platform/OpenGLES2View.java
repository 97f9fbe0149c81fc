/*
 * Hosts an OpenGL ES 2.0 GameRenderer and passes user input to it. Touch and key events arrive on
 * the UI thread and are copied into final locals or per-event arrays. They are then handed to the
 * renderer with queueEvent, so its handlers run on the GL thread; with the scaled frame buffer on,
 * touch points are first converted to design units. Keyboard control runs the other way: the
 * static openIMEKeyboard, forceSetText and closeIMEKeyboard post messages to a static Handler
 * created in initView, which starts KeyboardActivity or edits the shared MainEditText.
 * MyConfigChooser asks EGL for a 4x MSAA config and falls back to one without multisampling.
 */
package com.syvitia.engine.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.syvitia.engine.platform.utils.DeviceUtil;

import java.util.HashMap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class OpenGLES2View extends GLSurfaceView {

    // ===========================================================
    // Constants
    // ===========================================================
    private static final int HANDLER_OPEN_IME_KEYBOARD = 2;
    private static final int HANDLER_CLOSE_IME_KEYBOARD = 3;
    private static final int HANDLER_FORCE_SET_TEXT = 4;
    // ===========================================================
    // Fields
    // ===========================================================
    public GameRenderer mRenderer;
    /**
     * Design (logical) resolution. The constructor always overwrites these defaults, and the
     * values size the fixed frame buffer and the touch scale.
     */
    private int mDesignWidth = 640;
    private int mDesignHeight = 1136;
    private boolean mEnableScaledBufferSize = false;
    /**
     * Scale factors supplied by the caller; getEditBoxHeight divides a pixel height by mScaleY to
     * get design units.
     */
    private float mScaleX = 1;
    private float mScaleY = 1;
    /**
     * A value of -1 means not yet computed. onTouchEvent sets both from the view size on the first
     * touch when the scaled buffer is enabled, and keeps them afterwards.
     */
    private float mScaleTouchX = -1;
    private float mScaleTouchY = -1;
    
    /**
     * Set by initView. The static keyboard methods and the handler reach the view through it, so
     * initView must run before any of them.
     */
    private static OpenGLES2View msOpenGLESSurfaceView;
    /**
     * Shared with the handler's close and force-set cases, which do nothing while it is null.
     */
    public static MainEditText mMainEditText;
    public static TextInputWraper msTextInputWraper;
    /**
     * Created in initView and bound to the looper of the thread that calls it; all keyboard
     * messages are handled there.
     */
    private static Handler msHandler;
    public GameActivity mActivity;

    @SuppressLint("NewApi")
    public OpenGLES2View(GameActivity pActivity, Context context, EGLConfigChooser pEGLConfigChooser, boolean enableScaledFrameBuffer,
    		int designWidth, int designHeight, float scaleX, float scaleY) {
        super(context);
        mEnableScaledBufferSize = enableScaledFrameBuffer;
        mDesignWidth = designWidth;
        mDesignHeight = designHeight;
        mScaleX = scaleX;
        mScaleY = scaleY;
        mActivity = pActivity;
        // render into a buffer of the design size; the surface scales it to the view
        if (mEnableScaledBufferSize) {
        	getHolder().setFixedSize(mDesignWidth, mDesignHeight);
        }
        this.mRenderer = new GameRenderer(mActivity);
        this.setEGLContextClientVersion(2);
        // A null chooser falls back to MyConfigChooser, which asks for 4x MSAA first.
        this.setEGLConfigChooser((pEGLConfigChooser == null) ? new MyConfigChooser() : pEGLConfigChooser);
        // setPreserveEGLContextOnPause exists only from API 11, so older devices skip the call.
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT)
        {
            this.setPreserveEGLContextOnPause(true);
        }

        // GLSurfaceView requires the client version and config chooser to be set before
        // setRenderer, and setRenderMode to be called only after it, so this order must stay.
        this.setRenderer(this.mRenderer);
        // With this flag the renderer draws only when a render is requested, instead of
        // continuously.
        if (DeviceUtil.mUseRequestRender)
        	this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);        
    }

    public void initView() {
        // Lets the view take focus when touched so that it receives key events such as BACK.
        setFocusableInTouchMode(true);
        msOpenGLESSurfaceView = this;
        
        msTextInputWraper = new TextInputWraper(this);
        msHandler = new Handler() {

            public void handleMessage(Message msg) {
                switch (msg.what) {
                case HANDLER_OPEN_IME_KEYBOARD:
                    {
						@SuppressWarnings("unchecked")
						HashMap<String,Object> obj = (HashMap<String,Object>)msg.obj;
						// Read from the renderer when the message is handled, not when
						// openIMEKeyboard posted it.
						int state = getEditBoxState();
						String text =  (String) obj.get("text");
						Intent intent = new Intent(mActivity, KeyboardActivity.class);
						intent.putExtra("text", text);
						intent.putExtra("state", state);
						// openIMEKeyboard boxed the limit into an Integer. KeyboardActivity
						// receives the text, state and limit as extras.
						intent.putExtra("limit", (Integer) obj.get("limit"));
						mActivity.startActivity(intent);
                        Log.d("GLSurfaceView", "showSoftInput");
                    }
                    break;
                case HANDLER_CLOSE_IME_KEYBOARD:
                    if (mMainEditText != null) {
                        // Collapses the edit text and detaches TextInputWraper before hiding the
                        // soft keyboard, so no later edits reach TextInputWraper.
                        mMainEditText.setHeight(0);
                        mMainEditText.removeTextChangedListener(msTextInputWraper);
                        InputMethodManager imm = (InputMethodManager) msOpenGLESSurfaceView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mMainEditText.getWindowToken(), 0);
                        Log.d("GLSurfaceView", "HideSoftInput");
                        mActivity.hideVirtualKeyboard();
                    }
                    break;
                case HANDLER_FORCE_SET_TEXT:
                    if (mMainEditText != null) {
						@SuppressWarnings("unchecked")
						HashMap<String,Object> obj = (HashMap<String,Object>)msg.obj;
						String szText =  (String) obj.get("text");
                        // The listener is detached while the text is replaced and reattached
                        // afterwards, so this programmatic change is not reported to
                        // TextInputWraper.
                        mMainEditText.removeTextChangedListener(msTextInputWraper);
                        mMainEditText.setText(szText);
						// Puts the cursor at the end of what the keyboard's length limit kept;
						// szText must be non-null here.
						mMainEditText.setSelection(mMainEditText.getText().length());
                        mMainEditText.addTextChangedListener(msTextInputWraper);
                    }
                    break;
                default:
                    break;
                }
            }
        };

    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================
    private String getContentText() {
        return this.mRenderer.getContentText();
    }

    /**
     * Adds the navigation bar height in pixels when the system reports a navigation bar, then
     * converts the total to design units, rounding up. For example, a 300 px box plus a 96 px bar
     * with mScaleY 1.7 gives ceil(396 / 1.7) = ceil(232.9) = 233.
     */
    public int getEditBoxHeight() {
		int editBoxHeight = this.mRenderer.getEditBoxHeight();
		Resources resources = getResources();
		int rid = resources.getIdentifier("config_showNavigationBar",
				"bool", "android");
		// getIdentifier returns 0 when the resource is absent. The check short-circuits, so
		// getBoolean is never called with 0.
		boolean bShow = rid > 0 && resources.getBoolean(rid);
		if (bShow) {
			int resourceId = resources.getIdentifier("navigation_bar_height",
					"dimen", "android");
			if (resourceId > 0) {
				editBoxHeight += resources.getDimensionPixelSize(resourceId);
			}
		}

		// 将像素转换成，逻辑尺寸
		return (int)Math.ceil(editBoxHeight / mScaleY);

    }

    public int getEditBoxState() {
        return this.mRenderer.getEditBoxState();
    }

    public MainEditText getMainEditText() {
        return mMainEditText;
    }

    /**
     * The three IME options occupy separate bits, so adding them equals OR-ing them: no extract
     * UI, no fullscreen editor, and a Done action key.
     */
    public static void setMainEditText(MainEditText pMainEditText) {
        mMainEditText = pMainEditText;
        if (mMainEditText != null){
        	mMainEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI + EditorInfo.IME_FLAG_NO_FULLSCREEN + EditorInfo.IME_ACTION_DONE);
        }
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onResume() {
        super.onResume();
        // handlerResume is queued so that it runs on the GL thread after the surface resumes.
        queueEvent(new Runnable()
        {
            @Override
            public void run()
            {
                mRenderer.handlerResume();
            }
        });
    }

    @Override
    public void onPause() {
        // let the renderer pause on the GL thread before the surface pauses
        queueEvent(new Runnable()
        {
            @Override
            public void run()
            {
                mRenderer.handlerPause();
            }
        });
        super.onPause();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
            	 // A held BACK key repeats, and only the first press is forwarded; repeats return
            	 // false and pass unhandled. BACK and MENU are consumed and handled by the
            	 // renderer on the GL thread, while other keys go to the superclass.
            	 if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() > 0) 
            		 return false;
                 queueEvent(new Runnable()
                 {
                    @Override
                     public void run() { mRenderer.handleKeyDown(keyCode); }
                 });
                return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent pMotionEvent) {
        // these data are used in ACTION_MOVE and ACTION_CANCEL
        final int pointerNumber = pMotionEvent.getPointerCount();
        // Fresh arrays are made for each event because the queued MOVE and CANCEL runnables keep
        // references to them. A reused buffer would let a later event overwrite data the GL thread
        // has not yet read.
        final int[] ids = new int[pointerNumber];
        final float[] xs = new float[pointerNumber];
        final float[] ys = new float[pointerNumber];

        // Computed lazily on the first touch, once the view has its laid-out size. For example,
        // design 640x1136 on a 1080x1920 view gives 0.593 and 0.592, so a touch at x 540 maps to
        // 320.
        if (mEnableScaledBufferSize && (mScaleTouchX < 0 || mScaleTouchY < 0)) {
        	// java 的window 传出来的坐标基于逻辑尺寸
            mScaleTouchX = 1.0f * mDesignWidth / getWidth();
            mScaleTouchY = 1.0f * mDesignHeight / getHeight();
        }
        
        for (int i = 0; i < pointerNumber; i++) {
            ids[i] = pMotionEvent.getPointerId(i);
            xs[i] = pMotionEvent.getX(i);
            ys[i] = pMotionEvent.getY(i);
            if (mEnableScaledBufferSize) {
            	xs[i] = xs[i] * mScaleTouchX;
            	ys[i] = ys[i] * mScaleTouchY;
            }
        }

        // Masking strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        switch (pMotionEvent.getAction() & MotionEvent.ACTION_MASK)  {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Shifting the action right by ACTION_POINTER_ID_SHIFT yields the index of the
                // changed pointer; for example, 0x0105, a second finger going down, gives 1. The
                // renderer is given the pointer id, which stays stable while the index can change.
                final int indexPointerDown = pMotionEvent.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                final int idPointerDown = pMotionEvent.getPointerId(indexPointerDown);
                final float xPointerDown;
                final float yPointerDown;
    			if (mEnableScaledBufferSize) {
    				xPointerDown = pMotionEvent.getX(indexPointerDown) * mScaleTouchX;
    				yPointerDown = pMotionEvent.getY(indexPointerDown) * mScaleTouchY;
    			} else {
    				xPointerDown = pMotionEvent.getX(indexPointerDown);
    				yPointerDown = pMotionEvent.getY(indexPointerDown);
    			}
                queueEvent(new Runnable()
                {
                    @Override
                    public void run() {
                        mRenderer.handleActionDown(idPointerDown, xPointerDown, yPointerDown);
                    }
                });
                break;
            case MotionEvent.ACTION_DOWN:
                // there are only one finger on the screen
                final int idDown = pMotionEvent.getPointerId(0);
                final float xDown = xs[0];
                final float yDown = ys[0];

                queueEvent(new Runnable()
                {
                    @Override
                    public void run() {
                        mRenderer.handleActionDown(idDown, xDown, yDown);
                    }
                });
                break;

            case MotionEvent.ACTION_MOVE:
                queueEvent(new Runnable()
                {
                    @Override
                    public void run() {
                        mRenderer.handleActionMove(ids,xs,ys);
                    }
                });
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Uses the same index extraction as POINTER_DOWN. The lifted pointer is still
                // present in this event, so its coordinates can be read.
                final int indexPointUp = pMotionEvent.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                final int idPointerUp = pMotionEvent.getPointerId(indexPointUp);
                final float xPointerUp;
                final float yPointerUp;
    			if (mEnableScaledBufferSize) {
    				xPointerUp = pMotionEvent.getX(indexPointUp) * mScaleTouchX;
    				yPointerUp = pMotionEvent.getY(indexPointUp) * mScaleTouchY;
    			} else {
    				xPointerUp = pMotionEvent.getX(indexPointUp);
    				yPointerUp = pMotionEvent.getY(indexPointUp);
    			}
                queueEvent(new Runnable()
                {
                    @Override
                    public void run() {
                        mRenderer.handleActionUp(idPointerUp, xPointerUp, yPointerUp);
                    }
                });
                break;
            case MotionEvent.ACTION_UP:
                // there are only one finger on the screen
                final int idUp = pMotionEvent.getPointerId(0);
                final float xUp = xs[0];
                final float yUp = ys[0];

                queueEvent(new Runnable()
                {
                    @Override
                    public void run() {
                        mRenderer.handleActionUp(idUp, xUp, yUp);
                    }
                });
                break;

            case MotionEvent.ACTION_CANCEL:
                queueEvent(new Runnable()
                {
                    @Override
                    public void run() {
                        mRenderer.handleActionCancel(ids, xs, ys);
                    }
                });
                break;
        }

        // Every touch is consumed, including actions the switch ignores, so the view keeps
        // receiving the rest of each gesture.
        return true;
    }

    // ===========================================================
    // Methods
    // ===========================================================


    public static void openIMEKeyboard(int iCharLimit) {
        // Reads the current content text from the renderer on the calling thread, boxes the
        // character limit and posts both to msHandler. It throws NullPointerException if initView
        // has not run.
        HashMap<String,Object> obj = new HashMap<String, Object>();
        obj.put("text", msOpenGLESSurfaceView.getContentText());
		obj.put("limit", iCharLimit);
        Message msg = new Message();
        msg.what = HANDLER_OPEN_IME_KEYBOARD;
        msg.obj = obj;
        msHandler.sendMessage(msg);
    }
    public static void forceSetText (String szText) {
    	// Posts the text to msHandler, which sets it on mMainEditText without notifying
    	// TextInputWraper; nothing happens there if no edit text is registered.
    	HashMap<String,Object> map = new HashMap<String, Object>();
    	map.put("text", szText);
    	Message msg = new Message();
    	msg.what = HANDLER_FORCE_SET_TEXT;
    	msg.obj = map;
        msHandler.sendMessage(msg);
    }

    public static void closeIMEKeyboard() {
        // Carries no payload; the handler hides the keyboard only if mMainEditText is set.
        Message msg = new Message();
        msg.what = HANDLER_CLOSE_IME_KEYBOARD;
        msHandler.sendMessage(msg);
    }
    
    public void setText(final String pText) {
        // Queued so that handleSetText runs on the GL thread, with pText captured as final for the
        // runnable.
        queueEvent(new Runnable() {
           @Override
            public void run() { mRenderer.handleSetText(pText); }
        });      
     }
    
    public void applyText(final String pText) {
    	// Posts to the decor view's queue with a 100 ms delay, and setText then queues the text to
    	// the GL thread, so the renderer sees it at least 100 ms later.
    	mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
			@Override
			public void run() {
				setText(pText);
			}
		}, 100);
     }
    
    public void checkOverFlow(final String pText) {
        // Like setText, runs the renderer's overflow check on the GL thread.
        queueEvent(new Runnable() {
            @Override
            public void run() { mRenderer.handleCheckOverFlow(pText); }
         });
    }
    public void deleteBackward() {
        queueEvent(new Runnable()
        {
            @Override
            public void run() {
                mRenderer.handleDeleteBackward();
            }
        });
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
    
    class MyConfigChooser implements GLSurfaceView.EGLConfigChooser {
		// ===========================================================
		// Constants
		// ===========================================================

		private static final int EGL_OPENGL_ES2_BIT = 4;

		// ===========================================================
		// Methods
		// ===========================================================
		protected EGLConfig chooseConfig(EGL10 pEgl10, EGLDisplay pEGLDisplay, int[] pConfigAttributes) {
			// Makes two eglChooseConfig passes. The first, with no array, only counts matches so
			// the second can size the array, and with no match the method returns null. The first
			// entry is taken, since EGL returns matches in its own sort order.
			int[] numConfigs = new int[1];
			pEgl10.eglChooseConfig(pEGLDisplay, pConfigAttributes, null, 0, numConfigs);

			if(numConfigs[0] == 0) {
				return null;
			}

			EGLConfig[] configs = new EGLConfig[numConfigs[0]];
			pEgl10.eglChooseConfig(pEGLDisplay, pConfigAttributes, configs, numConfigs[0], numConfigs);

			return configs[0];
		}

		@Override
		public EGLConfig chooseConfig(EGL10 pEgl10, EGLDisplay pEGLDisplay) {
			// Attribute list of key/value pairs ended by EGL_NONE: ES 2 renderable, 8-bit RGB with
			// no alpha, 16-bit depth and 8-bit stencil, plus one sample buffer with 4 samples.
			int[] configAttrib888 = { 
					EGL10.EGL_LEVEL, 0,
					EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, 
					EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
					EGL10.EGL_RED_SIZE, 8,
					EGL10.EGL_GREEN_SIZE, 8, 
					EGL10.EGL_BLUE_SIZE, 8,
					EGL10.EGL_ALPHA_SIZE, 0,
					EGL10.EGL_DEPTH_SIZE, 16, 
					EGL10.EGL_STENCIL_SIZE, 8,
                    EGL10.EGL_SAMPLE_BUFFERS, 1, /* must be 1 here together with multisampling */
                    EGL10.EGL_SAMPLES, 4,        /* 4x MSAA */
					EGL10.EGL_NONE };
			EGLConfig eglConfig = chooseConfig(pEgl10, pEGLDisplay, configAttrib888);
			
			// A non-null result means a multisampled config matched; otherwise the same list minus
			// the two sample entries is tried.
			if (eglConfig != null) {
				Log.i("egl", "msaa enabled");
			} else {
				// Try without multisampling.
				configAttrib888 = new int[] { 
						EGL10.EGL_LEVEL, 0,
						EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, 
						EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
						EGL10.EGL_RED_SIZE, 8,
						EGL10.EGL_GREEN_SIZE, 8, 
						EGL10.EGL_BLUE_SIZE, 8,
						EGL10.EGL_ALPHA_SIZE, 0,
						EGL10.EGL_DEPTH_SIZE, 16, 
						EGL10.EGL_STENCIL_SIZE, 8,
						EGL10.EGL_NONE };
				eglConfig = chooseConfig(pEgl10, pEGLDisplay, configAttrib888);
			}
			
			// Null if neither attribute list matched.
			return eglConfig;
		}
	}
}
