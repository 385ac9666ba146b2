/*
 * Launch gate that makes sure the basic permissions collected by BaseApplication are granted
 * before handing over to the game. onCreate first drops duplicate launcher starts and skips
 * checking for target SDKs below 23; otherwise it runs startPermissionCheck. Denials loop back
 * through another request or a settings dialog until everything is granted. Every success path
 * ends in toNextActivity, which starts the splash, host or fallback activity and finishes this
 * one. Cancelling either dialog kills the process.
 */
package wj.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvabex.utils.AppInfoUtils;
import com.fenvabex.utils.LogUtils;
import com.fenvabex.utils.permission.Action;
import com.fenvabex.utils.permission.Permission;
import com.fenvabex.utils.permission.PermissionUtils;
import com.fenvabex.utils.permission.Rationale;
import com.fenvabex.utils.permission.RequestExecutor;
import com.fenvabex.utils.permission.Setting;
import com.fenvabex.utils.widget.NoNavigationDialog;

import java.util.Arrays;
import java.util.List;

import wj.utils.base.R;

/**
 * 权限检测Activity
 */

public class PermissionCheckActivity extends Activity {
    private boolean mCancled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isInvalidIntent()) {
            // 非根activity却收到启动器的intent时，直接关闭，不重复进入游戏。
            LogUtils.D("app intent is invalid. ");
            finish();
        } else {
            // 仅按targetSdkVersion判断是否需要运行时权限检测
            if (getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
                // Apps targeting below API 23 receive permissions at install time, so there is
                // nothing to request at runtime.
                LogUtils.D("Since this application target sdk version is lower than " + Build.VERSION_CODES.M + ", skip the permission check.");
                toNextActivity();
            } else
                startPermissionCheck();
        }
    }

    /**
     * Returns true only when this activity is not the task root and was started by a MAIN/LAUNCHER
     * intent, e.g. a launcher icon tap that lands on top of an already running task.
     */
    protected boolean isInvalidIntent() {
        if (isTaskRoot())
            return false;
        else {
            Intent intent = getIntent();
            String action = intent.getAction();
            // 非根activity时，action为MAIN且category为LAUNCHER的intent视为无效
            return intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN);
        }
    }

    private void startPermissionCheck() {
        Application app = getApplication();
        if (app instanceof BaseApplication) {
            // Copied to an array on each call; if the application is not a BaseApplication, or the
            // list is empty or already fully granted, control falls through to toNextActivity.
            String[] basicPermissions = ((BaseApplication) app).getBasicPermissions().toArray(new String[0]);
            LogUtils.D("request permission...: " + Arrays.toString(basicPermissions));
            if (basicPermissions.length > 0 && !PermissionUtils.hasPermissions(this, basicPermissions)) {
                PermissionUtils.with(this)
                        .runtime()
                        .permission(basicPermissions)
                        .rationale(new BasicPermissionRationale())
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                // Permanently denied permissions can no longer be asked for
                                // through the system dialog, so the user is sent to settings;
                                // otherwise the request simply starts over, repeating until it is
                                // granted or cancelled.
                                if (PermissionUtils.hasAlwaysDeniedPermission(PermissionCheckActivity.this, data)) {
                                    showSettingDialog(PermissionCheckActivity.this, data);
                                } else {
                                    if (Build.MANUFACTURER.toLowerCase().contains("vivo") && data.size() == 1 && data.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                        // vivo机型仅被拒绝写存储权限时，直接引导到系统设置
                                        showSettingDialog(PermissionCheckActivity.this, data);
                                    } else startPermissionCheck();
                                }
                            }
                        })
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                requestPermissionSuccess();
                            }
                        })
                        .start();
                // Returning here keeps toNextActivity from running until one of the callbacks
                // above decides the outcome.
                return;
            }
        }
        toNextActivity();
    }

    private void showSettingDialog(PermissionCheckActivity context, final List<String> permissions) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.msg_permission_rationale_always_failed, TextUtils.join("\n", permissionNames));
        // Not cancelable, so back cannot dismiss it and leave the flow stalled; the user must pick
        // settings or cancel.
        new NoNavigationDialog.MyBuilder(context)
                .setCancelable(false)
                .setTitle(R.string.dialog_title_permission_rationale)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_button_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.with(context).runtime().setting().onComeback(new Setting.Action() {
                            @Override
                            public void onAction() {
                                // Only the permissions that were denied are rechecked after
                                // returning from settings; if any is still missing, the whole
                                // check runs again from the start.
                                if (PermissionUtils.hasPermissions(context, permissions.toArray(new String[0]))) {
                                    requestPermissionSuccess();
                                } else {
                                    startPermissionCheck();
                                }
                            }
                        }).start();
                    }
                })
                .setNegativeButton(R.string.dialog_button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissionFailed();
                    }
                }).show();
    }

    private void requestPermissionSuccess() {
        toNextActivity();
    }

    private void requestPermissionFailed() {
        // Finishes the activity and then kills this app's own process, so cancelling any
        // permission dialog exits the app.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void toNextActivity() {
        // Actions are the package name plus a suffix, e.g. package com.example.game gives
        // com.example.game.splash_activity; the splash target is preferred, then the host, then
        // AppActivity loaded by name.
        Intent splashIntent = new Intent(getPackageName() + BaseApplication.ACTIVITY_ACTION_SPLASH);
        Intent hostIntent = new Intent(getPackageName() + BaseApplication.ACTIVITY_ACTION_HOST);

        // Does nothing once this activity is finishing, so a repeated call cannot start the next
        // activity twice.
        if (isFinishing()) return;
        try {
            if (AppInfoUtils.specifiedActivityExist(splashIntent))  // 闪屏页
                startActivity(splashIntent);
            else if (AppInfoUtils.specifiedActivityExist(hostIntent)) {// 游戏页
                startActivity(hostIntent);
            } else {
                startActivity(new Intent(this, Class.forName("com.fenvabex.AppActivity")));
            }
        } catch (ClassNotFoundException e) {
            // If the fallback class is missing, nothing is started, yet the activity still
            // finishes below.
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Non-static inner class so its cancel button can call requestPermissionFailed on the
     * enclosing activity; Continue calls executor.execute to resume the pending request.
     */
    class BasicPermissionRationale implements Rationale<List<String>> {

        @Override
        public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
            List<String> permissionNames = Permission.transformText(context, data);
            String message = context.getString(R.string.msg_permission_rationale, TextUtils.join("\n", permissionNames));
            new NoNavigationDialog.MyBuilder(context)
                    .setCancelable(false)
                    .setTitle(R.string.dialog_title_permission_rationale)
                    .setMessage(message)
                    .setPositiveButton(R.string.dialog_button_continue, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executor.execute();
                        }
                    })
                    .setNegativeButton(R.string.dialog_button_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissionFailed();
                        }
                    }).show();
        }
    }
}
