package com.fenvabex.libgametest;

import android.app.Activity;

import com.fenvabex.utils.LogUtils;
import com.fenvabex.utils.MetaDataUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the game test server whether this package is in test mode. The server's address is the
 * FENVABEX_GAME_TEST_SERVER meta-data; without one the app is not in test mode. The server
 * answers "1" for a package in test mode.
 */
public class FenvabexGameTestServer {

    public static final String SERVER_META_KEY = "FENVABEX_GAME_TEST_SERVER";

    private static volatile boolean sAdmobTest = false;

    public static void connect(Activity activity) {
        sAdmobTest = false;
        final String server = MetaDataUtils.getStringValue(SERVER_META_KEY);
        if (server.isEmpty()) return;
        final String packageName = activity.getPackageName();
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(server
                            + "?package=" + URLEncoder.encode(packageName, "UTF-8")).openConnection();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    sAdmobTest = "1".equals(reader.readLine());
                    reader.close();
                    connection.disconnect();
                    LogUtils.D("Game test server answered test mode: " + sAdmobTest);
                } catch (Exception e) {
                    LogUtils.E("Game test server unreachable: " + e);
                }
            }
        }.start();
    }

    public static boolean isAdmobTest() {
        return sAdmobTest;
    }
}
