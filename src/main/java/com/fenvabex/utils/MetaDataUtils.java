package com.fenvabex.utils;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data.
 */
public class MetaDataUtils {

    /**
     * @return the value as a string, "" when the key is absent.
     */
    public static String getStringValue(String key) {
        Application app = ActivityThread.currentApplication();
        try {
            Bundle metaData = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.get(key) != null) return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
