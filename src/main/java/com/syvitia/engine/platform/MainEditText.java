package com.syvitia.engine.platform;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The edit box the user types the engine's text in (editText1 of the keyboard layout). While it
 * is open, OpenGLES2View holds it (setMainEditText) to set its text and close it for the engine.
 */
public class MainEditText extends EditText {

    public MainEditText(Context context) {
        super(context);
    }

    public MainEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
