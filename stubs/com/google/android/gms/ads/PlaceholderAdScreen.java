/*
 * Part of the AdMob stand-in: the plain full-screen placeholder that interstitial and rewarded
 * ads show. A tap on the ad text is a click; the Close button closes it.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlaceholderAdScreen {

    public static void show(Context context, String label, final Runnable onClick, final Runnable onClose) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.rgb(0x1A, 0x23, 0x7E));
        TextView ad = new TextView(context);
        ad.setText(label);
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(32);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(ad);
        root.addView(close);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClose.run();
            }
        });
        dialog.show();
    }
}
