/*
 * Stand-in for AdMob (Google Mobile Ads 19.x), an ad network that is not here. A load fills when a
 * unit id is set; show() opens a placeholder screen, and closing it fires onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd {
    private final Context mContext;
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean fills = !TextUtils.isEmpty(mAdUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mLoaded = fills;
                if (fills) mAdListener.onAdLoaded();
                else mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) return;
        mLoaded = false;
        PlaceholderAdScreen.show(mContext, "Interstitial ad", new Runnable() {
            @Override
            public void run() {
                mAdListener.onAdClicked();
                mAdListener.onAdLeftApplication();
            }
        }, new Runnable() {
            @Override
            public void run() {
                mAdListener.onAdClosed();
            }
        });
        mAdListener.onAdOpened();
    }
}
