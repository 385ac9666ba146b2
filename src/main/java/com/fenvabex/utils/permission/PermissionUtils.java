package com.fenvabex.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

/**
 * Runtime permissions: PermissionUtils.with(activity).runtime().permission(...)...start(), or
 * .runtime().setting() for the app's system settings page.
 */
public class PermissionUtils {

    private final Activity mActivity;

    private PermissionUtils(Activity activity) {
        mActivity = activity;
    }

    public static PermissionUtils with(Activity activity) {
        return new PermissionUtils(activity);
    }

    public PermissionUtils runtime() {
        return this;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(mActivity, permissions);
    }

    public Setting setting() {
        return new Setting(mActivity);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * @return whether one of the permissions is denied and no rationale may be shown for it any
     * more, so that only the settings page can grant it.
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (!hasPermissions(activity, permission) && !activity.shouldShowRequestPermissionRationale(permission))
                return true;
        }
        return false;
    }
}
