/*
 * Carries the text IGGTranslator sends, and is handed back to the listener when translation fails.
 */
package com.syvitia.sdk.translate;

/**
 * A text to translate.
 */
public class IGGTranslationSource {
    private String text;

    public IGGTranslationSource(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
