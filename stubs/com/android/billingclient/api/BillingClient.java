/*
 * Stand-in for Google Play Billing, which needs the Play Store app that is not here. It answers
 * unpaid: no purchase flow completes (the user cancels), and no purchase is owned unless a test
 * gives one with givePurchase. Results come on the main thread, as from the real library.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final List<Purchase> sOwned = new ArrayList<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener mListener;
    private boolean mReady;
    private boolean mClosed;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    /** For tests only: makes the store hold an owned, unacknowledged purchase. */
    public static void givePurchase(String sku, String skuType) {
        sOwned.add(new Purchase(sku, skuType));
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * Never calls onBillingServiceDisconnected, which the library calls when its connection to the
     * Play Store drops.
     */
    public void startConnection(final BillingClientStateListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mReady = !mClosed;
                listener.onBillingSetupFinished(new BillingResult(
                        mClosed ? BillingResponseCode.DEVELOPER_ERROR : BillingResponseCode.OK));
            }
        });
    }

    public void endConnection() {
        mReady = false;
        mClosed = true;
    }

    /**
     * Gives a bare SkuDetails for every requested SKU and ignores the type, where the library
     * returns only products configured for that type.
     */
    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> details = new ArrayList<>();
        if (mReady) {
            for (String sku : params.mSkus) details.add(new SkuDetails(sku));
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(result(), details);
            }
        });
    }

    /**
     * Shows no purchase screen; once ready, the listener only gets USER_CANCELED or
     * ITEM_ALREADY_OWNED with null purchases, never a new purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!mReady) return result();
        final int code = owned(params.mSkuDetails.mSku) != null
                ? BillingResponseCode.ITEM_ALREADY_OWNED : BillingResponseCode.USER_CANCELED;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onPurchasesUpdated(new BillingResult(code), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener) {
        final List<Purchase> purchases = new ArrayList<>();
        if (mReady) {
            for (Purchase purchase : sOwned) {
                if (purchase.mType.equals(skuType)) purchases.add(purchase);
            }
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(result(), purchases);
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        if (mReady) {
            for (Purchase purchase : sOwned) {
                if (purchase.getPurchaseToken().equals(params.mPurchaseToken)) purchase.mAcknowledged = true;
            }
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result());
            }
        });
    }

    private BillingResult result() {
        return new BillingResult(mReady ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    private Purchase owned(String sku) {
        for (Purchase purchase : sOwned) {
            if (purchase.mSku.equals(sku)) return purchase;
        }
        return null;
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Nothing is checked here; the library's build throws IllegalArgumentException without a
         * listener or without enablePendingPurchases.
         */
        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
