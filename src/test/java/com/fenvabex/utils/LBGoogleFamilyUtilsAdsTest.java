/*
 * Exercises the AdMob banner, interstitial and rewarded video through WJUtils messages. The
 * full-screen ads appear as dialogs with text buttons that can be clicked. Each test starts a
 * fresh screen with GameHost.start, whose 45 s idle clears the interstitial cooldown. It then
 * pairs each posted message with idle(0) so the queued work runs before the checks. A click on any
 * ad reports cmd 122 with the ad kind in extra, and show, reward and close arrive as separate
 * callbacks. Interstitial tests install every promo app first, so the promo cannot take the show.
 */
package com.fenvabex.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvabex.AppActivity;
import com.fenvabex.GameHost;
import com.fenvabex.jni.AdUtils;
import com.fenvabex.jni.ChartboostLevel;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import wj.utils.WJUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LBGoogleFamilyUtilsAdsTest {

    /**
     * The newest dialog is the ad just shown. If a show is refused, it stays the same object,
     * which is what assertSame relies on.
     */
    private static Dialog latestAdScreen() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A click posts further work, so the looper idles right after it.
     */
    private static void tap(Dialog dialog, String text) {
        GameHost.findText(dialog, text).performClick();
        GameHost.idle(0);
    }

    @Test
    public void bannerShowsAtTheAskedPlaceHidesAndGoes() {
        AppActivity activity = GameHost.start().get();
        // Child-directed treatment must already be set on the global request configuration after
        // start, before any ad is asked for.
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE,
                MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment());
        assertEquals("N", WJUtils.getRetStringMessage(57, ""));

        // This argument gives top alignment, centred horizontally, with a 50 dp height. Query 102
        // then reports 320 by 50 dp, converted to pixels and written in braces.
        WJUtils.postMessage(12, ",-2,-1,0,0,0,0,0");
        GameHost.idle(0);
        RelativeLayout container = (RelativeLayout) activity.getAbsLayout().getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(WJUtils.dip2px(activity, 50), params.height);
        assertEquals("Y", WJUtils.getRetStringMessage(57, ""));
        assertEquals("Y", WJUtils.getRetStringMessage(36, ""));
        assertEquals("{" + WJUtils.dip2px(activity, 320) + "," + WJUtils.dip2px(activity, 50) + "}",
                WJUtils.getRetStringMessage(102, ""));

        // Clicking the banner's ad view reports extra 1. The interstitial and rewarded clicks
        // below report 2 and 3.
        container.getChildAt(0).performClick();
        assertTrue(GameHost.callbacks().contains("ret=0 extra=1 cmd=122"));

        // Hiding keeps the container in the layout but makes it invisible, and both banner queries
        // turn to N. Message 35 then removes it entirely, leaving the layout with no children.
        WJUtils.postMessage(13, "");
        GameHost.idle(0);
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertEquals("N", WJUtils.getRetStringMessage(36, ""));
        assertEquals("N", WJUtils.getRetStringMessage(57, ""));

        WJUtils.postMessage(35, "");
        GameHost.idle(0);
        assertEquals(0, activity.getAbsLayout().getChildCount());
    }

    @Test
    public void interstitialShowsClosesAndReloads() {
        GameHost.installPromoApps();
        GameHost.start();
        // Query 118 reads "1" once the interstitial has loaded. It reads "1" again one second
        // after closing, which shows that closing asks for a reload.
        assertEquals("1", WJUtils.getRetStringMessage(118, ""));

        WJUtils.postMessage(31, "");
        GameHost.idle(0);
        Dialog ad = latestAdScreen();
        assertTrue(ad.isShowing());
        // Showing reports cmd 119 and closing reports cmd 120, both with an empty extra.
        assertTrue(GameHost.callbacks().contains("ret=0 extra= cmd=119"));
        tap(ad, "Interstitial ad");
        assertTrue(GameHost.callbacks().contains("ret=0 extra=2 cmd=122"));
        tap(ad, "Close");
        assertTrue(GameHost.callbacks().contains("ret=0 extra= cmd=120"));
        GameHost.idle(1000);
        assertEquals("1", WJUtils.getRetStringMessage(118, ""));
    }

    @Test
    public void interstitialWaitsOutItsCooldownAndReloadsWhenNotReady() {
        GameHost.installPromoApps();
        GameHost.start();
        // The first show is at t=0. At 44 s the cooldown refuses a new show. At 46 s the cooldown
        // is over, but the first ad is still open and so not loaded, so that show is refused as
        // well. At 48.5 s the reload has finished and a new dialog appears.
        WJUtils.postMessage(135, "");
        GameHost.idle(0);
        Dialog first = latestAdScreen();

        // Within 45 s nothing else shows; the first ad is still open, so its ad is not loaded.
        GameHost.idle(44000);
        WJUtils.postMessage(135, "");
        GameHost.idle(0);
        assertSame(first, latestAdScreen());
        GameHost.idle(2000);
        WJUtils.postMessage(135, "");
        GameHost.idle(0);
        assertSame(first, latestAdScreen());

        // Past it, the reload asked for 2.5 s after the refused show lets the next one show.
        GameHost.idle(2500);
        WJUtils.postMessage(135, "");
        GameHost.idle(0);
        assertNotSame(first, latestAdScreen());
    }

    @Test
    public void rewardedVideoRewardsBeforeItCloses() {
        GameHost.start();
        // Query 52 reads "1" once the rewarded video has loaded, and again a second after it
        // closes.
        assertEquals("1", WJUtils.getRetStringMessage(52, ""));

        WJUtils.postMessage(51, "");
        GameHost.idle(0);
        Dialog ad = latestAdScreen();
        assertTrue(GameHost.callbacks().contains("ret=0 extra= cmd=54"));
        tap(ad, "Rewarded video ad");
        assertTrue(GameHost.callbacks().contains("ret=0 extra=3 cmd=122"));
        tap(ad, "Close");
        List<String> callbacks = GameHost.callbacks();
        // Comparing indexes makes order part of the contract: the reward, ret 1 with cmd 53, must
        // come strictly before the close, cmd 55.
        int rewarded = callbacks.indexOf("ret=1 extra= cmd=53");
        assertTrue(rewarded >= 0 && rewarded < callbacks.indexOf("ret=0 extra= cmd=55"));
        GameHost.idle(1000);
        assertEquals("1", WJUtils.getRetStringMessage(52, ""));
    }

    @Test
    public void nativeAdLevelsShowInterstitialsResumeOnlyAfterALongPause() {
        GameHost.installPromoApps();
        ActivityController<AppActivity> controller = GameHost.start();
        // The picture level shows an interstitial straight away. Closing it and idling 46 s clears
        // the cooldown, and ShadowDialog.reset makes a later null mean that nothing was shown.
        AdUtils.showChartboost(ChartboostLevel.LEVEL_PICTURE.ordinal());
        GameHost.idle(0);
        tap(latestAdScreen(), "Close");
        GameHost.idle(46000);
        ShadowDialog.reset();

        // After a 10 s pause the resume level shows nothing. After a 91 s pause the same level
        // shows an ad, so the threshold lies between those two pauses.
        controller.pause();
        GameHost.idle(10000);
        controller.resume();
        AdUtils.showChartboost(ChartboostLevel.LEVEL_RESUME.ordinal());
        GameHost.idle(0);
        assertNull(latestAdScreen());

        controller.pause();
        GameHost.idle(91000);
        controller.resume();
        AdUtils.showChartboost(ChartboostLevel.LEVEL_RESUME.ordinal());
        GameHost.idle(0);
        assertTrue(latestAdScreen().isShowing());
    }
}
