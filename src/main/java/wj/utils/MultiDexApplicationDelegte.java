/*
 * Installs MultiDex for an application that forwards its attachBaseContext here.
 */
package wj.utils;

import android.content.Context;

import androidx.multidex.MultiDex;

public class MultiDexApplicationDelegte {

    public void attachBaseContext(Context base) {
        MultiDex.install(base);
    }
}
