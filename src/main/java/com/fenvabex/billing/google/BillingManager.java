/*
 * Wraps a Google Play BillingClient that this object also listens to for purchase updates, and
 * reports outcomes to the native side through WJUtils.call_cpp_back with code 130 for purchases
 * and 129 for subscription status. Each request goes through executeServiceRequest, which runs it
 * at once when the client is ready and otherwise connects first. A purchase queries the product's
 * details and launches the store flow, and its outcome arrives later in onPurchasesUpdated.
 * Between those two calls the product id is held in mPendingProductId. Every owned purchase goes
 * through handlePurchase, which acknowledges it and reports each of its products.
 */
package com.fenvabex.billing.google;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.fenvabex.utils.LogUtils;

import java.util.Collections;
import java.util.List;

import wj.utils.WJUtils;

/**
 * In-app purchases through Google Play Billing. Results go to the native side through
 * WJUtils.call_cpp_back: ret 1 success, 0 not.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /** Purchase result; extra is the product id. */
    public static final int CODE_PURCHASE_RESULT = 130;
    /** Subscription status; ret 1 with the product id when one is owned, else 0 with "". */
    public static final int CODE_SUBSCRIPTION_STATUS = 129;

    private final WJUtils mUtils;
    private final BillingClient mBillingClient;
    /**
     * Holds the id from the latest initiatePurchaseFlow. onPurchasesUpdated reports failures and
     * restores against it, so a second purchase started before the first one answers replaces it.
     */
    private String mPendingProductId;

    public BillingManager(WJUtils utils) {
        mUtils = utils;
        mBillingClient = BillingClient.newBuilder(utils.getActivity())
                .setListener(this)
                .enablePendingPurchases()
                .build();
        // Connects at construction, and the runnable only logs.
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                LogUtils.D("Billing connected.");
            }
        });
    }

    public void initiatePurchaseFlow(final String productId) {
        mPendingProductId = productId;
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList(productId))
                        .setType(BillingClient.SkuType.INAPP)
                        .build();
                mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // The checks short-circuit: launchBillingFlow is called only after an OK
                        // query that returned at least one entry, and only the first entry is used
                        // because a single id was queried. An error code, a null or empty list, or
                        // a launch that is not OK each report ret 0 with the product id.
                        if (billingResult.getResponseCode() != BillingResponseCode.OK
                                || skuDetailsList == null || skuDetailsList.isEmpty()
                                || mBillingClient.launchBillingFlow(mUtils.getActivity(), BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(0)).build()).getResponseCode() != BillingResponseCode.OK) {
                            LogUtils.E("Billing can't launch the purchase of " + productId);
                            WJUtils.call_cpp_back(0, productId, CODE_PURCHASE_RESULT);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        LogUtils.D("Billing purchases updated: " + code);
        // An OK code with a null purchase list reports nothing.
        if (code == BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) handlePurchase(purchase, CODE_PURCHASE_RESULT);
        } else if (code == BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already bought (e.g. on another device): restore it from the owned purchases.
            final String productId = mPendingProductId;
            // Searches the owned one-time purchases for the pending id. The first one that
            // contains it is handled as a success and the loop returns. If none contains it, ret 0
            // is sent once.
            mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                    for (Purchase purchase : purchases) {
                        if (purchase.getSkus().contains(productId)) {
                            handlePurchase(purchase, CODE_PURCHASE_RESULT);
                            return;
                        }
                    }
                    WJUtils.call_cpp_back(0, productId, CODE_PURCHASE_RESULT);
                }
            });
        } else {
            // Any other code, such as a user cancel, reports ret 0 against the pending id.
            WJUtils.call_cpp_back(0, mPendingProductId, CODE_PURCHASE_RESULT);
        }
    }

    public void checkSubscriptionStatus() {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        // Reports the first purchased subscription and skips pending ones. If none
                        // is purchased, ret 0 is sent once with an empty id.
                        for (Purchase purchase : purchases) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                handlePurchase(purchase, CODE_SUBSCRIPTION_STATUS);
                                return;
                            }
                        }
                        WJUtils.call_cpp_back(0, "", CODE_SUBSCRIPTION_STATUS);
                    }
                });
            }
        });
    }

    public void destroy() {
        LogUtils.D("Billing connection ended.");
        mBillingClient.endConnection();
    }

    /**
     * Acknowledges a purchase not yet acknowledged, then reports it owned with each product id.
     */
    private void handlePurchase(Purchase purchase, int code) {
        // A purchase in any state other than PURCHASED sends no callback from here.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return;
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            // Acknowledgement is asynchronous and its result is only logged, so the success
            // callbacks below are sent without waiting for it.
            mBillingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    LogUtils.D("Billing acknowledged: " + billingResult.getResponseCode());
                }
            });
        }
        // One purchase can hold several products, and each product gets its own ret-1 callback
        // with the given code.
        for (String productId : purchase.getSkus()) WJUtils.call_cpp_back(1, productId, code);
    }

    /**
     * Runs the request now when connected, else after (re)connecting.
     */
    private void executeServiceRequest(final Runnable request) {
        if (mBillingClient.isReady()) {
            request.run();
            return;
        }
        // The request runs only when setup answers OK. On any other code it does not run, so no
        // callback is sent for it.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) request.run();
                else LogUtils.E("Billing setup failed: " + billingResult.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect only logs, and the next request goes through startConnection again
                // if the client is not ready.
                LogUtils.D("Billing service disconnected.");
            }
        });
    }
}
