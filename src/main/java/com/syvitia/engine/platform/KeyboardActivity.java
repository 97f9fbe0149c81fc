package com.syvitia.engine.platform;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The screen where the user edits the engine's text. Started by OpenGLES2View with the extras
 * "text" (the engine's current text), "state" (its edit-box state) and "limit" (the most
 * characters typed, if above 0); Done gives the text to the engine and closes, Back closes
 * without it.
 */
public class KeyboardActivity extends Activity {

    /** Edit-box states of the engine. */
    public static final int STATE_TEXT = 0;
    public static final int STATE_PASSWORD = 1;
    public static final int STATE_NUMBER = 2;

    private MainEditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyboard);
        mEditText = (MainEditText) findViewById(R.id.editText1);

        int state = getIntent().getIntExtra("state", STATE_TEXT);
        if (state == STATE_PASSWORD) {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (state == STATE_NUMBER) {
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        String text = getIntent().getStringExtra("text");
        if (text != null) {
            mEditText.setText(text);
            mEditText.setSelection(text.length());
        }
        int limit = getIntent().getIntExtra("limit", 0);
        if (limit > 0) {
            mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(limit) });
        }

        OpenGLES2View.setMainEditText(mEditText);
        mEditText.addTextChangedListener(OpenGLES2View.msTextInputWraper);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                OpenGLES2View.msTextInputWraper.getView().applyText(mEditText.getText().toString());
                finish();
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        mEditText.removeTextChangedListener(OpenGLES2View.msTextInputWraper);
        if (OpenGLES2View.mMainEditText == mEditText) {
            OpenGLES2View.setMainEditText(null);
        }
        super.onDestroy();
    }
}
