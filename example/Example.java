/*
 * Drives the launch path under Robolectric and prints what each step yields. The permission intent
 * the launcher starts for a result is read and granted, its result is delivered, and the game
 * activity is built from the next started intent. Messages then go in through WJUtils.postMessage
 * and answers come back through WJUtils.getRetStringMessage. GameHost.idle runs between these
 * steps.
 */
package example;

import android.app.Activity;
import android.content.Intent;

import com.fenvabex.AppActivity;
import com.fenvabex.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import wj.utils.PermissionCheckActivity;
import wj.utils.WJUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a device would: the launcher opens the permission screen,
 * the user grants the request, the game screen starts, and the game's native code sends a few
 * messages. Prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Activity launcher = Robolectric.buildActivity(PermissionCheckActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The launcher asks by starting an activity for a result, so peeking at that started
        // intent exposes the requested names in its extras without consuming it.
        Intent request = shadowOf(launcher).peekNextStartedActivityForResult().intent;
        String[] permissions = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        System.out.println("Permission request: " + Arrays.toString(permissions));

        // Grants are recorded on the application before the result is delivered, so any permission
        // check made while handling the result already sees them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions); // the user taps Allow
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, new Intent());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("Next screen: " + next.getComponent().getClassName());

        // The game activity is built from the intent the launcher started, so it receives whatever
        // extras the launcher put there.
        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        GameHost.idle(45000);
        System.out.println("Platform: " + WJUtils.getRetStringMessage(78, "") + ", ads ready: interstitial "
                + WJUtils.getRetStringMessage(118, "") + ", rewarded " + WJUtils.getRetStringMessage(52, ""));
        // postMessage only queues the message on the main-looper handler, so the idle call after
        // each post is what lets the handler act before the following queries read state.
        WJUtils.postMessage(12, ",-2,-2,0,0,0,0,0");
        GameHost.idle(0);
        System.out.println("12 show banner at the bottom -> 57 banner showing: " + WJUtils.getRetStringMessage(57, "")
                + ", 102 banner size: " + WJUtils.getRetStringMessage(102, ""));
        WJUtils.postMessage(51, "");
        GameHost.idle(0);
        System.out.println("51 play rewarded video -> the ad screen shows; the user closes it");
        // The rewarded ad shows as a dialog, and tapping its Close button runs the ad's close
        // handling before the purchase message is sent.
        GameHost.findText(ShadowDialog.getLatestDialog(), "Close").performClick();
        GameHost.idle(0);
        // MSG_REQUEST_IAP is 10, and WJUtils.onHandleMessage hands its param to the layer's
        // requestIap.
        WJUtils.postMessage(WJUtils.MSG_REQUEST_IAP, "com.example.gems");
        GameHost.idle(0);
        System.out.println(WJUtils.MSG_REQUEST_IAP + " buy com.example.gems (the store stand-in answers unpaid)");
        System.out.println("Callbacks to the native side:");
        for (String callback : GameHost.callbacks()) System.out.println("  " + callback);
        System.out.println("105 advertising id: " + WJUtils.getRetStringMessage(105, "")
                + ", 112 OpenUDID: " + WJUtils.getRetStringMessage(112, "") + " on " + game.getClass().getName());
    }
}
