/*
 * Drives the game screen under Robolectric through the static WJUtils entry points. Messages sent
 * with postMessage are queued, so they act only after GameHost idles the main looper, while
 * getRetStringMessage answers at once. A call to call_cpp_back reaches the host and can be read
 * back with GameHost.callbacks.
 */
package com.fenvabex;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.fenvabex.utils.LBGoogleFamilyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wj.utils.WJUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void nativeMessagesReachThePlatformLayerAndCallbacksReachTheHost() {
        AppActivity activity = GameHost.start().get();

        // This argument differs from the ads test's banner argument only in its third comma field;
        // there it gives top alignment, and here it gives bottom. The banner container is the
        // layout's first child once the looper has run the message.
        WJUtils.postMessage(12, ",-2,-2,0,0,0,0,0");
        GameHost.idle(0);
        RelativeLayout banner = (RelativeLayout) activity.getAbsLayout().getChildAt(0);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams())
                .getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        // Two different query codes both answer with the same channel name. Query 79 reads "0"
        // while the static switch in LBGoogleFamilyUtils is off.
        assertEquals("GOOGLEPLAY", WJUtils.getRetStringMessage(78, ""));
        assertEquals("GOOGLEPLAY", WJUtils.getRetStringMessage(126, ""));
        assertEquals("0", WJUtils.getRetStringMessage(79, ""));
        assertEquals("N", WJUtils.getRetStringMessage(136, ""));

        // The callback is logged as "ret=R extra=E cmd=C", which is the form GameHost.callbacks
        // strips the prefix from.
        WJUtils.call_cpp_back(1, "level2", 7);
        assertTrue(GameHost.callbacks().contains("ret=1 extra=level2 cmd=7"));

        // The exit message is also queued, so the activity reports finishing only after the idle.
        WJUtils.postMessage(WJUtils.MSG_EXIT_GAME, "");
        GameHost.idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreGameOpensTheUrlOnlyWhenEnabled() {
        AppActivity activity = GameHost.start().get();
        WJUtils.postMessage(19, "");
        GameHost.idle(0);
        // With the switch off, the message starts no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The switch is static for the whole process, so the finally block turns it off again;
        // otherwise later tests would start with it on. Once it is on, query 79 flips to "1" and
        // the same message opens a VIEW intent.
        LBGoogleFamilyUtils.setMoregameEnabled(true);
        try {
            assertEquals("1", WJUtils.getRetStringMessage(79, ""));
            WJUtils.postMessage(19, "");
            GameHost.idle(0);
            Intent browser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("http://www.moregames.example/MoreGame/get.jsp?devicetype=GooglePlay", browser.getDataString());
        } finally {
            LBGoogleFamilyUtils.setMoregameEnabled(false);
        }
    }
}
