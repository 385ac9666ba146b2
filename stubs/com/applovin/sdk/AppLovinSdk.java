/*
 * Stand-in for the AppLovin SDK, an ad network that is not here: initialising only logs.
 */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {

    public static void initializeSdk(Context context) {
        Log.d("AppLovinSdk", "initialized for " + context.getPackageName());
    }
}
