/*
 * Hosts the LBGoogleFamilyUtils platform layer in a bare activity whose content is a single
 * RelativeLayout. onCreate starts the layer with this activity as its WJUtilsInterface and
 * registers purchases, and every lifecycle callback is forwarded to the layer. Callbacks sent to
 * the native side through WJUtils.call_cpp_back end in callCppBack, which only logs them.
 */
package com.fenvabex;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.fenvabex.utils.LBGoogleFamilyUtils;
import com.fenvabex.utils.LogUtils;

import wj.utils.WJUtilsInterface;

/**
 * The game screen: hosts the platform layer. The game's native code is not part of this library,
 * so its callback only logs what it would receive.
 */
public class AppActivity extends Activity implements WJUtilsInterface {

    private RelativeLayout mAbsLayout;
    private LBGoogleFamilyUtils mUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAbsLayout = new RelativeLayout(this);
        setContentView(mAbsLayout);
        mUtils = new LBGoogleFamilyUtils();
        // start must run before registerIap and before any native message, because WJUtils.start
        // stores this interface and makes this layer the target of the static entries.
        mUtils.start(this);
        mUtils.registerIap();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mUtils.onStart();
    }

    @Override
    protected void onStop() {
        // Teardown calls reach the layer before super, and setup calls reach it after super.
        mUtils.onStop();
        super.onStop();
    }

    @Override
    protected void onPause() {
        mUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUtils.onResume();
    }

    @Override
    protected void onDestroy() {
        // Purchases are unregistered before the layer's own onDestroy runs.
        mUtils.unRegisterIap();
        mUtils.onDestroy();
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RelativeLayout getAbsLayout() {
        // This is the layout created in onCreate, so it is null if called before onCreate.
        return mAbsLayout;
    }

    @Override
    public void callCppBack(int ret, String extra, int cmd) {
        LogUtils.D("call_cpp_back ret=" + ret + " extra=" + extra + " cmd=" + cmd);
    }
}
