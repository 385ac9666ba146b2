/*
 * Stand-in for Google Play Billing, which needs the Play Store app that is not here.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
