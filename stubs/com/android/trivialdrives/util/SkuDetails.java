// Stand-in for the TrivialDrive sample's SkuDetails as this SDK modified it (getmCurrencyCode):
// a product's price as the Play Store lists it.
package com.android.trivialdrives.util;

public class SkuDetails {
    private String mSku;
    private String mPrice;
    private String mCurrencyCode;

    public String getSku() {
        return mSku;
    }

    /** The formatted price, currency sign included. */
    public String getPrice() {
        return mPrice;
    }

    /** The ISO 4217 code of the price's currency. */
    public String getmCurrencyCode() {
        return mCurrencyCode;
    }
}
