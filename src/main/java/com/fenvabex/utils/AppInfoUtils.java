package com.fenvabex.utils;

import android.app.ActivityThread;
import android.content.Intent;

public class AppInfoUtils {

    public static String getMetaDataString(String key) {
        return MetaDataUtils.getStringValue(key);
    }

    /**
     * @return whether an activity of this device resolves the intent.
     */
    public static boolean specifiedActivityExist(Intent intent) {
        return ActivityThread.currentApplication().getPackageManager().resolveActivity(intent, 0) != null;
    }
}
