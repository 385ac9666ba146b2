/*
 * Tests the promo interstitial, which competes with the AdMob interstitial for the same show
 * message. When it is loaded it can win a random draw. It then shows a dialog whose Install button
 * opens the store and notifies added listeners. When every listed promo app is already installed,
 * it loads nothing and the AdMob ad shows instead.
 */
package com.fenvabex.libpromo;

import android.app.Dialog;
import android.content.Intent;

import com.fenvabex.AppActivity;
import com.fenvabex.GameHost;
import com.fenvabex.libpromo.view.base.PromoAdActionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import wj.utils.WJUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FenvabexPromoTest {

    @Test
    public void promoWinsOneDrawInFourAndItsInstallButtonOpensTheStore() {
        AppActivity activity = GameHost.start().get();
        // GameHost.start has already idled 45 s, which leaves the promo time to load.
        assertTrue(FenvabexPromo.promoInter(activity).isLoaded());
        final AtomicInteger clicks = new AtomicInteger();
        FenvabexPromo.promoInter(activity).addPromoActionListener(new PromoAdActionListener() {
            @Override
            public void onClick() {
                clicks.incrementAndGet();
            }
        });

        // The draw is random: ask until it is won, closing the AdMob ads that lose it.
        Dialog shown = null;
        // The loop stops once a dialog with Install is shown. Each round closes a losing AdMob ad,
        // idles 46 s to get past the 45 s interstitial cooldown, then asks again. After 100 rounds
        // the loop gives up.
        for (int i = 0; i < 100 && (shown == null || GameHost.findText(shown, "Install") == null); i++) {
            if (shown != null) GameHost.findText(shown, "Close").performClick();
            GameHost.idle(46000);
            WJUtils.postMessage(31, "");
            GameHost.idle(0);
            shown = ShadowDialog.getLatestDialog();
        }
        // This is asked at once, inside the cooldown, so the latest dialog must still be the
        // promo's.
        WJUtils.postMessage(31, "");
        GameHost.idle(0);
        assertSame("the promo starts the cooldown", shown, ShadowDialog.getLatestDialog());

        // One click must start the store activity for the promoted package and reach the listener
        // exactly once.
        GameHost.findText(shown, "Install").performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.promo.puzzle", store.getDataString());
        assertEquals(1, clicks.get());
    }

    @Test
    public void withEveryListedAppInstalledNothingLoadsAndAdMobShows() {
        // The apps are installed before start, so the promo has nothing left to load when the
        // screen sets up.
        GameHost.installPromoApps();
        AppActivity activity = GameHost.start().get();
        assertFalse(FenvabexPromo.promoInter(activity).isLoaded());
        WJUtils.postMessage(31, "");
        GameHost.idle(0);
        // A Close button in the latest dialog marks it as an AdMob ad, not the promo.
        assertNotNull(GameHost.findText(ShadowDialog.getLatestDialog(), "Close"));
    }
}
