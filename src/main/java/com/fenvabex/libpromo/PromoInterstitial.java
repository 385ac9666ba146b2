/*
 * Shows a full-screen cross-promotion. load walks R.array.promo_packages in order and keeps the
 * first package the package manager cannot find, and isLoaded reports whether one was kept. show
 * builds a dialog naming that package with an install button that opens its store page, tells
 * every listener, and dismisses the dialog. mActivity is assigned by FenvabexPromo.promoInter, so
 * it must be set before load or show is called.
 */
package com.fenvabex.libpromo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvabex.libpromo.view.base.PromoAdActionListener;

import java.util.ArrayList;
import java.util.List;

import wj.utils.base.R;

/**
 * A full-screen promo of the first app in R.array.promo_packages that is not installed.
 */
public class PromoInterstitial {

    /**
     * Package-private so FenvabexPromo can point the shared instance at the current activity.
     */
    Activity mActivity;
    private String mPromoPackage;
    private final List<PromoAdActionListener> mListeners = new ArrayList<>();

    public void load() {
        // Cleared first so that when every listed package is installed, isLoaded returns false.
        mPromoPackage = null;
        for (String packageName : mActivity.getResources().getStringArray(R.array.promo_packages)) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // and that exception is what selects the candidate.
                mActivity.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                mPromoPackage = packageName;
                return;
            }
        }
    }

    public boolean isLoaded() {
        return mPromoPackage != null;
    }

    public void addPromoActionListener(PromoAdActionListener listener) {
        mListeners.add(listener);
    }

    public void show() {
        // Copied into a final local so the click handler opens the package shown, even if load
        // runs again before the tap.
        final String promoPackage = mPromoPackage;
        final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.rgb(0x1B, 0x5E, 0x20));
        TextView name = new TextView(mActivity);
        name.setText(promoPackage);
        name.setTextColor(Color.WHITE);
        name.setTextSize(24);
        Button install = new Button(mActivity);
        install.setText(R.string.promo_install);
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + promoPackage)));
                // Listeners run after the store page is started and before the dialog closes.
                for (PromoAdActionListener listener : mListeners) listener.onClick();
                dialog.dismiss();
            }
        });
        root.addView(name);
        root.addView(install);
        dialog.setContentView(root);
        dialog.show();
    }
}
