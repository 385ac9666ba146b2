/*
 * Stand-in for AdMob (Google Mobile Ads 19.x), an ad network that is not here.
 */
package com.google.android.gms.ads;

public class RequestConfiguration {
    /**
     * Only two tag constants exist here; the library also has
     * TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE.
     */
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    private final int mTagForChildDirectedTreatment;

    private RequestConfiguration(int tagForChildDirectedTreatment) {
        mTagForChildDirectedTreatment = tagForChildDirectedTreatment;
    }

    public int getTagForChildDirectedTreatment() {
        return mTagForChildDirectedTreatment;
    }

    public Builder toBuilder() {
        return new Builder().setTagForChildDirectedTreatment(mTagForChildDirectedTreatment);
    }

    public static class Builder {
        private int mTag = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;

        public Builder setTagForChildDirectedTreatment(int tag) {
            mTag = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(mTag);
        }
    }
}
