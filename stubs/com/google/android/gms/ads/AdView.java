/*
 * Stand-in for AdMob (Google Mobile Ads 19.x), an ad network that is not here: a plain placeholder
 * banner of its ad size. A load fills when a unit id is set; a tap is a click.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {
    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdListener != null) mAdListener.onAdClicked();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinWidth((int) (adSize.getWidth() * density));
        setMinHeight((int) (adSize.getHeight() * density));
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean fills = !TextUtils.isEmpty(mAdUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener == null) return;
                if (fills) mAdListener.onAdLoaded();
                else mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public void destroy() {
        mAdListener = null;
    }
}
