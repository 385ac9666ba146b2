/*
 * Writes debug and error lines under one shared tag held in a static Config. setLogTag changes
 * that tag for every later call and returns the Config for chaining.
 */
package com.fenvabex.utils;

import android.util.Log;

/**
 * Logs to android.util.Log under the tag set through getCONFIG().setLogTag.
 */
public class LogUtils {

    private static final Config CONFIG = new Config();

    public static Config getCONFIG() {
        return CONFIG;
    }

    public static void D(String msg) {
        Log.d(CONFIG.mLogTag, msg);
    }

    public static void E(String msg) {
        Log.e(CONFIG.mLogTag, msg);
    }

    public static class Config {
        /**
         * Used as the tag until setLogTag is called.
         */
        private String mLogTag = "fenvabex_utils";

        public Config setLogTag(String logTag) {
            mLogTag = logTag;
            return this;
        }
    }
}
