package com.fenvabex;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part in tests: starts the game screen, lets time pass on the main thread, and
 * reads what reached the game's native side (AppActivity logs each callback).
 */
public final class GameHost {

    public static ActivityController<AppActivity> start() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Unit ids are set 100 ms after start, then the ads load. Robolectric's wall clock starts
        // near 0, which the interstitial cooldown would take for a show at time 0: let it pass.
        idle(45000);
        return controller;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Callbacks to the native side so far, as "ret=R extra=E cmd=C". */
    public static List<String> callbacks() {
        List<String> callbacks = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("call_cpp_back ")) callbacks.add(item.msg.substring("call_cpp_back ".length()));
        }
        return callbacks;
    }

    public static int logCount(String msg) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals(msg)) count++;
        }
        return count;
    }

    /** Waits in real time for a line logged off the main thread. */
    public static void awaitLog(String prefix) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg.startsWith(prefix)) return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("never logged: " + prefix);
    }

    public static void putMetaData(String key, String value) {
        Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("wj.utils.base").applicationInfo.metaData;
        metaData.putString(key, value);
    }

    /** Installs every app of the promo list, so that the promo has nothing to load. */
    public static void installPromoApps() {
        for (String packageName : RuntimeEnvironment.getApplication().getResources()
                .getStringArray(wj.utils.base.R.array.promo_packages)) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /** The view in a shown screen (a button, or an ad's text) that shows this text. */
    public static TextView findText(Dialog screen, String text) {
        return findText(screen.getWindow().getDecorView(), text);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
