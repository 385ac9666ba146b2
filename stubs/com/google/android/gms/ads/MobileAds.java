/*
 * Stand-in for AdMob (Google Mobile Ads 19.x), an ad network that is not here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static RequestConfiguration sRequestConfiguration = new RequestConfiguration.Builder().build();

    /**
     * Only logs the id here; the library's call initializes the Mobile Ads SDK.
     */
    public static void initialize(Context context, String appId) {
        Log.d("MobileAds", "initialized with app id " + appId);
    }

    public static RequestConfiguration getRequestConfiguration() {
        return sRequestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        sRequestConfiguration = requestConfiguration;
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}
