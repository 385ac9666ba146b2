/*
 * Reads the Google advertising ID through Play services in one of two ways. The synchronous
 * overload returns null on failure. The asynchronous overload runs on a new worker thread and
 * reports through Callback. Both make the same blocking getAdvertisingIdInfo call and catch the
 * same three checked exceptions. The only shared state is HANDLER, bound to the main looper, which
 * the asynchronous path uses to deliver successes on the main thread.
 */
package com.fenvabex.utils.google;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * 获取谷歌设备ID
 */
public final class DeviceUtilsGoogle {

    /**
     * Receives the asynchronous result: onSuccess arrives on the main thread, while onFailed is
     * called directly on the worker thread.
     */
    public interface Callback {
        void onSuccess(String gpId);

        void onFailed(String msg);
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 获取谷歌广告id
     *
     * @param context 上下文
     * @return 谷歌广告id，失败时为 null
     */
    public static String getDeviceIdByGooglePlay(final Context context) {
        // The library call blocks while it talks to Play services, so this overload belongs off
        // the main thread; any caught exception ends in the log line and a null return.
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return adInfo.getId();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        Log.e("fenvabex_utils", "error get android id failed, see log.");
        return null;
    }

    public static void getDeviceIdByGooglePlay(final Context context, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null context is reported as a failure before any Play services call is
                    // made.
                    if (context == null) {
                        callback.onFailed("context is null.");
                        return;
                    }
                    final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    final String gpId = adInfo.getId();
                    // Posting to the main looper makes onSuccess run on the UI thread; gpId is
                    // final so the inner Runnable can capture it.
                    HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(gpId);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onFailed(e.getMessage());
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                    callback.onFailed(e.getMessage());
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                    callback.onFailed(e.getMessage());
                }
            }
        }).start();
    }

}
