/*
 * Stand-in for AdMob (Google Mobile Ads 19.x), an ad network that is not here. A load fills when a
 * unit id is given; show() opens a placeholder screen, and closing it grants the reward, then
 * fires onRewardedVideoAdClosed.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.PlaceholderAdScreen;

public class RewardedVideoAd {
    private final Context mContext;
    private RewardedVideoAdListener mListener;
    private boolean mLoaded;

    public RewardedVideoAd(Context context) {
        mContext = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        final boolean fills = !TextUtils.isEmpty(adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) return;
                mLoaded = fills;
                if (fills) mListener.onRewardedVideoAdLoaded();
                else mListener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) return;
        mLoaded = false;
        PlaceholderAdScreen.show(mContext, "Rewarded video ad", new Runnable() {
            @Override
            public void run() {
                mListener.onRewardedVideoAdLeftApplication();
            }
        }, new Runnable() {
            @Override
            public void run() {
                mListener.onRewardedVideoCompleted();
                mListener.onRewarded(new RewardItem() {
                    @Override
                    public String getType() {
                        return "reward";
                    }

                    @Override
                    public int getAmount() {
                        return 1;
                    }
                });
                mListener.onRewardedVideoAdClosed();
            }
        });
        mListener.onRewardedVideoAdOpened();
        mListener.onRewardedVideoStarted();
    }

    /** No playback runs outside show(), so there is nothing to pause. */
    public void pause(Context context) {
    }

    /** No playback runs outside show(), so there is nothing to resume. */
    public void resume(Context context) {
    }

    public void destroy(Context context) {
        mListener = null;
        mLoaded = false;
    }
}
