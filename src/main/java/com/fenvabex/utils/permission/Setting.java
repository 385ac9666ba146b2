/*
 * Opens the app's page in the system settings through the shared PermissionFragment. When that
 * activity returns any result, the optional comeback action runs, and the result code is not
 * examined.
 */
package com.fenvabex.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the app's page in the system settings; onComeback runs when the user returns.
 */
public class Setting {

    private final Activity mActivity;
    /**
     * Optional, because start checks it for null before calling it.
     */
    private Action mComeback;

    Setting(Activity activity) {
        mActivity = activity;
    }

    public Setting onComeback(Action comeback) {
        mComeback = comeback;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mActivity.getPackageName(), null));
        PermissionFragment.of(mActivity).startForResult(intent, new Runnable() {
            @Override
            public void run() {
                if (mComeback != null) mComeback.onAction();
            }
        });
    }

    public interface Action {
        void onAction();
    }
}
