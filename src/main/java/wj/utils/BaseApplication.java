/*
 * Base Application that builds the list of basic runtime permissions that PermissionCheckActivity
 * later requests. It also initialises analytics and logging. All of this runs only in the main
 * process: onCreate compares the running process name with the package name before calling
 * onCreateOnlyInMainProcess. A permission enters mBasicPermissions only if the manifest declares
 * it, and which ones are added depends on the SDK level and the channel meta-data. The
 * ACTIVITY_ACTION_* suffixes are appended to the package name to form the intent actions used to
 * locate the next activity.
 */
package wj.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.fenvabex.statistics.FenvabexTracking;
import com.fenvabex.utils.LBChannel;
import com.fenvabex.utils.LogUtils;
import com.fenvabex.utils.MetaDataUtils;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BaseApplication extends Application {

    private static final String TAG = "WJUtils";
    public static final String ACTIVITY_ACTION_SPLASH = ".splash_activity";
    public static final String ACTIVITY_ACTION_FIRST_TRANSITION = ".first_transition_activity";
    public static final String ACTIVITY_ACTION_SECOND_TRANSITION = ".second_transition_activity";
    public static final String ACTIVITY_ACTION_HOST = ".game_activity";

    /**
     * Filled by preSetPermissions during main-process startup; getBasicPermissions hands out this
     * list itself, not a copy, so any change a caller makes shows up here.
     */
    private List<String> mBasicPermissions = new ArrayList<>();

    /**
     * 添加基础权限，只有在清单中声明过的权限才会被加入。
     *
     * @param basicPermissions 基础权限列表
     */
    protected void addBasicPermission(String... basicPermissions) {
        // Each declared permission is appended with no duplicate check; undeclared ones are only
        // logged, since a runtime request for a permission missing from the manifest cannot be
        // granted.
        for (String permission : basicPermissions) {
            if (permissionDeclaredInManifest(permission))
                mBasicPermissions.add(permission);
            else {
                Log.w(TAG, "addBasicPermission failed permission isn't declared. " + permission);
            }
        }
    }

    public List<String> getBasicPermissions() {
        return mBasicPermissions;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDexApplicationDelegte delegte = new MultiDexApplicationDelegte();
        delegte.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.D("application on create");
        // 只在主进程中初始化对象，避免重复初始化
        if (getPackageName().equals(getCurrentProcessName())) {
            onCreateOnlyInMainProcess();
        }
    }

    /**
     * 只在主进程执行
     */
    public void onCreateOnlyInMainProcess() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 设置日志标签
        initCommonModule();
        // 预设权限
        preSetPermissions();

        // 初始化统计SDK
        FenvabexTracking.init(this);
    }

    private void initCommonModule() {
        LogUtils.getCONFIG().setLogTag(TAG);
    }

    /**
     * 预设权限
     */
    private void preSetPermissions() {
        LogUtils.D("add preSetPermission");
        // 相机权限
        addBasicPermission("android.permission.CAMERA");
        // Below Android 10 (API 29) the phone-state and external-storage permissions are also
        // requested; from Q on, only the camera is added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 仅非google play渠道申请读取手机状态权限
            if (!MetaDataUtils.getStringValue("FENVABEX_CHANNEL").equals(LBChannel.Channel.GOOGLEPLAY.toString())) {
                addBasicPermission("android.permission.READ_PHONE_STATE");
            }

            LogUtils.D("add external storage permission.");
            // 外部存储读写权限
            addBasicPermission("android.permission.READ_EXTERNAL_STORAGE");
            addBasicPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * Matches this process id against the running app processes; if the service or the list is
     * unavailable or nothing matches, it returns "unknown", which cannot equal a package name, so
     * main-process setup is skipped.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager == null ? null
                : activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return "unknown";
    }

    /**
     * Return whether the permission is declared in the AndroidManifest.xml.
     *
     * @param permission The name of permission.
     * @return {@code true}: yes<br>{@code false}: no
     */
    private boolean permissionDeclaredInManifest(final String permission) {
        String[] permissions;
        try {
            permissions = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS)
                    .requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is necessarily installed, so a failed lookup is treated as
            // impossible and raised as an error.
            throw new AssertionError("Package name cannot be found.");
        }
        if (permissions == null || permissions.length == 0) return false;
        // Exact, case-sensitive string comparison against the manifest's requested permissions.
        return Collections.unmodifiableList(Arrays.asList(permissions)).contains(permission);
    }
}
