/*
 * Stand-in for Google Play Billing, which needs the Play Store app that is not here.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public class Purchase {
    final String mSku;
    final String mType;
    private final String mPurchaseToken = UUID.randomUUID().toString();
    boolean mAcknowledged;

    Purchase(String sku, String type) {
        mSku = sku;
        mType = type;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(mSku));
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    /**
     * Always PURCHASED here; the library can also report a pending purchase.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
    }
}
