/*
 * Checks the device identifiers. The advertising id read through DeviceUtilsGoogle must match what
 * WJUtils queries report. The open udid must survive a second start of the screen. The
 * asynchronous lookup must deliver success on the main looper and turn a null context into a
 * failure message.
 */
package com.fenvabex.utils.google;

import android.os.Looper;

import com.fenvabex.GameHost;
import com.fenvabex.utils.LBGoogleFamilyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wj.utils.WJUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsGoogleTest {

    @Test
    public void advertisingIdAndOpenUdidStayTheSameAcrossStarts() throws Exception {
        GameHost.start().destroy();
        String openUdid = WJUtils.getRetStringMessage(112, "");
        String advertisingId = DeviceUtilsGoogle.getDeviceIdByGooglePlay(RuntimeEnvironment.getApplication());
        // The advertising id reaches query 105 asynchronously, so this polls up to 500 times at 10
        // ms, about 5 s, before asserting.
        for (int i = 0; i < 500 && !advertisingId.equals(WJUtils.getRetStringMessage(105, "")); i++) Thread.sleep(10);
        assertEquals(advertisingId, WJUtils.getRetStringMessage(105, ""));
        // A new LBGoogleFamilyUtils gives the same advertising id from differentUid.
        assertEquals(advertisingId, new LBGoogleFamilyUtils().differentUid());

        // The first screen was destroyed. A new start must still report the same non-empty open
        // udid and the same advertising id.
        GameHost.start();
        assertFalse(openUdid.isEmpty());
        assertEquals(openUdid, WJUtils.getRetStringMessage(112, ""));
        assertEquals(advertisingId, WJUtils.getRetStringMessage(105, ""));
    }

    @Test
    public void asyncLookupAnswersOnTheMainThreadAndFailsWithoutAContext() throws Exception {
        final List<String> answers = Collections.synchronizedList(new ArrayList<String>());
        DeviceUtilsGoogle.Callback callback = new DeviceUtilsGoogle.Callback() {
            @Override
            public void onSuccess(String gpId) {
                answers.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "worker ") + gpId);
            }

            @Override
            public void onFailed(String msg) {
                answers.add(msg);
            }
        };
        // Two lookups are made: one should succeed and one should fail, each answering exactly
        // once.
        DeviceUtilsGoogle.getDeviceIdByGooglePlay(RuntimeEnvironment.getApplication(), callback);
        DeviceUtilsGoogle.getDeviceIdByGooglePlay(null, callback);
        // Both answers are awaited for up to 5 s. Sleeping gives the worker thread real time, and
        // idling the looper runs a success that was posted to the main thread.
        for (int i = 0; i < 500 && answers.size() < 2; i++) {
            Thread.sleep(10);
            GameHost.idle(0);
        }
        assertTrue(answers.contains("context is null."));
        // The "main " prefix proves the success ran on the main looper, and its id must equal the
        // synchronous lookup's.
        assertTrue(answers.contains("main " + DeviceUtilsGoogle.getDeviceIdByGooglePlay(RuntimeEnvironment.getApplication())));
    }
}
