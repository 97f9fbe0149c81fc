package com.syvitia.engine.platform;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the edit box and hands each change of the typed text to the view, which lets the engine
 * check it against its edit box.
 */
public class TextInputWraper implements TextWatcher {

    private final OpenGLES2View mView;

    public TextInputWraper(OpenGLES2View view) {
        mView = view;
    }

    public OpenGLES2View getView() {
        return mView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mView.checkOverFlow(s.toString());
    }
}
