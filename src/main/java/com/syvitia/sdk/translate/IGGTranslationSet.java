/*
 * Holds a translation type with the list of IGGTranslation results, read back by position.
 */
package com.syvitia.sdk.translate;

import com.syvitia.sdk.IGGSDKConstant;

import java.util.List;

/**
 * The translations of the sources sent, in their order.
 */
public class IGGTranslationSet {
    private IGGSDKConstant.IGGTranslationType type;
    private List<IGGTranslation> translations;

    public IGGTranslationSet(IGGSDKConstant.IGGTranslationType type, List<IGGTranslation> translations) {
        this.type = type;
        this.translations = translations;
    }

    public IGGSDKConstant.IGGTranslationType getType() {
        return type;
    }

    /**
     * Reads straight from the list it was given, so an index outside its size throws
     * IndexOutOfBoundsException rather than returning null.
     */
    public IGGTranslation getByIndex(int index) {
        return translations.get(index);
    }
}
