package com.fenvabex.libpromo;

import android.app.Activity;

/**
 * Cross-promotion of the maker's other apps.
 */
public class FenvabexPromo {

    private static PromoInterstitial sPromoInter;

    /**
     * @return the app's one promo interstitial, shown over the given activity.
     */
    public static PromoInterstitial promoInter(Activity activity) {
        if (sPromoInter == null) sPromoInter = new PromoInterstitial();
        sPromoInter.mActivity = activity;
        return sPromoInter;
    }
}
