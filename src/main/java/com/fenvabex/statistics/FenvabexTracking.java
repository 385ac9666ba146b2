package com.fenvabex.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Statistics through UMeng, which UMConfigure.init has set up before.
 */
public class FenvabexTracking {

    public static void init(Context context) {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
