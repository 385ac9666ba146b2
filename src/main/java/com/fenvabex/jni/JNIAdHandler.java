/*
 * Receives the ad requests that AdUtils posts to the UI thread.
 */
package com.fenvabex.jni;

public interface JNIAdHandler {
    void showChartboost(ChartboostLevel level);
}
