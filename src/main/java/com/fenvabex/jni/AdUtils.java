package com.fenvabex.jni;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad requests from the game's native code, handed to every registered handler on the UI thread.
 */
public class AdUtils {

    private static final List<JNIAdHandler> sHandlers = new ArrayList<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void addAdJniListener(JNIAdHandler handler) {
        sHandlers.add(handler);
    }

    /**
     * Called by the native side with a ChartboostLevel ordinal.
     */
    public static void showChartboost(final int level) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (JNIAdHandler handler : sHandlers) {
                    handler.showChartboost(ChartboostLevel.values()[level]);
                }
            }
        });
    }
}
