/*
 * Stand-in for Google Play Billing, which needs the Play Store app that is not here.
 */
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    final List<String> mSkus;
    final String mType;

    private SkuDetailsParams(List<String> skus, String type) {
        mSkus = skus;
        mType = type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<String> mSkus;
        private String mType;

        public Builder setSkusList(List<String> skus) {
            mSkus = skus;
            return this;
        }

        public Builder setType(String type) {
            mType = type;
            return this;
        }

        /**
         * Nothing is checked here; the library's build throws when the type or SKU list is unset.
         */
        public SkuDetailsParams build() {
            return new SkuDetailsParams(mSkus, mType);
        }
    }
}
