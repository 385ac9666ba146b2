/*
 * Stand-in for Google Play Billing, which needs the Play Store app that is not here.
 */
package com.android.billingclient.api;

public class SkuDetails {
    final String mSku;

    SkuDetails(String sku) {
        mSku = sku;
    }
}
