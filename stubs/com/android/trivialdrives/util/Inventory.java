// Stand-in for the TrivialDrive sample's Inventory: the purchases the Play Store holds for the app.
package com.android.trivialdrives.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final List<Purchase> mPurchases = new ArrayList<Purchase>();

    void addPurchase(Purchase purchase) {
        mPurchases.add(purchase);
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<Purchase>(mPurchases);
    }
}
