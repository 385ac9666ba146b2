/*
 * Runs one runtime permission request built by PermissionUtils.permission and configured through
 * chained setters. start reports an immediate grant when nothing is missing. Otherwise it shows
 * the rationale, if one is set and the system says to show it, or else calls execute. execute,
 * which the rationale also calls through this RequestExecutor, asks through PermissionFragment and
 * then rechecks each permission to choose between onGranted and onDenied.
 */
package com.fenvabex.utils.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One runtime request: granted ones go to onGranted, else the rationale may be shown first, then
 * the system asks and the denied ones go to onDenied.
 */
public class PermissionRequest implements RequestExecutor {

    private final Activity mActivity;
    private final String[] mPermissions;
    private Rationale<List<String>> mRationale;
    private Action<List<String>> mDenied;
    private Action<List<String>> mGranted;

    PermissionRequest(Activity activity, String[] permissions) {
        mActivity = activity;
        mPermissions = permissions;
    }

    public PermissionRequest rationale(Rationale<List<String>> rationale) {
        mRationale = rationale;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        mDenied = denied;
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        mGranted = granted;
        return this;
    }

    public void start() {
        List<String> denied = deniedPermissions();
        if (denied.isEmpty()) {
            // onGranted receives every requested permission, not only the newly granted ones.
            // start calls it without a null check, so it must be set.
            mGranted.onAction(Arrays.asList(mPermissions));
            return;
        }
        // One rationale covers the whole denied list: the first denied permission the system flags
        // is enough, and the rationale decides whether to call execute.
        for (String permission : denied) {
            if (mRationale != null && mActivity.shouldShowRequestPermissionRationale(permission)) {
                mRationale.showRationale(mActivity, denied, this);
                return;
            }
        }
        execute();
    }

    @Override
    public void execute() {
        // Asks for every requested permission, including ones already granted.
        PermissionFragment.of(mActivity).request(mPermissions, new Runnable() {
            @Override
            public void run() {
                List<String> denied = deniedPermissions();
                if (denied.isEmpty()) mGranted.onAction(Arrays.asList(mPermissions));
                else mDenied.onAction(denied);
            }
        });
    }

    private List<String> deniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!PermissionUtils.hasPermissions(mActivity, permission)) denied.add(permission);
        }
        return denied;
    }
}
