/*
 * Starts the game with the address of a GameTestServerStub placed in the manifest meta-data, then
 * checks which ad unit ids were logged. The stub is built with one package name. When that name
 * matches the app's own package, the app logs test mode and the well-known AdMob sample ids. Any
 * other name leaves production mode and the ids from the manifest.
 */
package com.fenvabex.libgametest;

import com.fenvabex.AppActivity;
import com.fenvabex.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gametest.GameTestServerStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FenvabexGameTestServerTest {

    private static void startWithServerFor(String testPackage) throws Exception {
        GameTestServerStub server = new GameTestServerStub(testPackage);
        try {
            GameHost.putMetaData(FenvabexGameTestServer.SERVER_META_KEY, server.getAddress());
            Robolectric.buildActivity(AppActivity.class).setup();
            // The server's answer is logged off the main thread, so this waits in real time. The
            // 200 ms idle then covers the unit-id setup that GameHost says runs 100 ms after
            // start.
            GameHost.awaitLog("Game test server answered");
            GameHost.idle(200);
        } finally {
            // Stopped in finally, so a failed wait does not leave the stub running.
            server.stop();
        }
    }

    @Test
    public void aListedPackageGetsTheTestUnitIds() throws Exception {
        startWithServerFor("wj.utils.base");
        // Each line must be logged exactly once, so a second setup of the ids would fail the test.
        assertEquals(1, GameHost.logCount("Admob Ads In Test Mode."));
        assertEquals(1, GameHost.logCount("Admob Banner ID : ca-app-pub-3940256099942544/6300978111"));
        assertEquals(1, GameHost.logCount("Admob Interstitial ID : ca-app-pub-3940256099942544/1033173712"));
        assertEquals(1, GameHost.logCount("Admob Rewarded Video ID : ca-app-pub-3940256099942544/5224354917"));
    }

    @Test
    public void anUnlistedPackageGetsTheManifestIds() throws Exception {
        startWithServerFor("com.example.other");
        assertEquals(1, GameHost.logCount("Admob Ads In Production Mode."));
        assertEquals(1, GameHost.logCount("Admob Banner ID : ca-app-pub-0000000000000000/1000000001"));
    }
}
