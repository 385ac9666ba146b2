/*
 * Keeps one headless fragment per activity, found again by its tag. Both permission requests and
 * the settings screen go through it with one shared request code. Each call stores a Runnable that
 * the next result runs, whatever code or data that result carries.
 */
package com.fenvabex.utils.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * A headless fragment that makes the system requests for its activity and receives their results,
 * so that the activity needs no result methods of its own.
 */
public class PermissionFragment extends Fragment {

    private static final String TAG = "fenvabex_permission";
    private static final int REQUEST_CODE = 1;

    /**
     * Holds only the latest callback, so a new request made before the previous result arrives
     * replaces it.
     */
    private Runnable mOnResult;

    static PermissionFragment of(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, TAG).commit();
            // Runs the add at once so the fragment is attached before request or startForResult
            // uses it, because an unattached fragment cannot start requests.
            manager.executePendingTransactions();
        }
        return fragment;
    }

    void request(String[] permissions, Runnable onResult) {
        mOnResult = onResult;
        requestPermissions(permissions, REQUEST_CODE);
    }

    void startForResult(Intent intent, Runnable onResult) {
        mOnResult = onResult;
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grant results are ignored, and the callback rechecks permission state itself.
        mOnResult.run();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mOnResult.run();
    }
}
