package com.fenvabex.utils.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialogs that keep the game's navigation bar hidden while they show.
 */
public class NoNavigationDialog {

    public static class MyBuilder extends AlertDialog.Builder {

        public MyBuilder(Context context) {
            super(context);
        }

        /**
         * Shows the dialog unfocusable first, so that showing it does not bring the bars back, then
         * hides the navigation bar in its window.
         */
        @Override
        public AlertDialog show() {
            AlertDialog dialog = create();
            Window window = dialog.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            return dialog;
        }
    }
}
