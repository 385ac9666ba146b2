/*
 * Stand-in for the OpenUDID library, which no registry serves: a random id made once and kept in
 * the app's preferences.
 */
package org.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OpenUDID_manager {

    private static String sOpenUDID;

    public static void sync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
        sOpenUDID = prefs.getString("openudid", null);
        if (sOpenUDID == null) {
            sOpenUDID = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openudid", sOpenUDID).apply();
        }
    }

    public static String getOpenUDID() {
        return sOpenUDID;
    }
}
