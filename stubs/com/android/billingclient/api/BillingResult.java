/*
 * Stand-in for Google Play Billing, which needs the Play Store app that is not here.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int mResponseCode;

    BillingResult(int responseCode) {
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
