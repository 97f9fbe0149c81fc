package com.syvitia.sdk.translate;

/**
 * One translated text and the language the server found its source written in.
 */
public class IGGTranslation {
    private String text;
    private String sourceLanguage;

    public IGGTranslation(String text, String sourceLanguage) {
        this.text = text;
        this.sourceLanguage = sourceLanguage;
    }

    public String getText() {
        return text;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }
}
