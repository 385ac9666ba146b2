/*
 * Drives PermissionCheckActivity, the launcher screen that requests the basic permissions before
 * starting AppActivity. Each request goes out as an activity started for a result. The answer
 * helper plays the user: it checks the pending request's action, then delivers RESULT_OK. The
 * tests cover a grant, a rationale dialog before a second request, a denial that leads to the
 * app's settings page, cancelling that dialog, and a launcher relaunch into a task that is already
 * running.
 */
package wj.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.fenvabex.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static Activity launch() {
        // setup runs create, start and resume, so the first request is already pending when this
        // returns.
        return Robolectric.buildActivity(PermissionCheckActivity.class, launcherIntent()).setup().get();
    }

    /** The user answers the system's request (or comes back from settings). */
    private static void answer(Activity activity, String expectedAction) {
        // peek leaves the request queued. The result sent is always RESULT_OK, so the granted
        // state at that moment decides what happens next.
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(expectedAction, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
    }

    private static void assertWentToGame(Activity activity) {
        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantingTheBasicPermissionsGoesOnToTheGame() {
        Activity activity = launch();
        assertFalse(activity.isFinishing());
        // The grant comes before the answer; without it, the same answer would lead to the
        // settings dialog instead.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        answer(activity, "android.content.pm.action.REQUEST_PERMISSIONS");
        assertWentToGame(activity);
    }

    @Test
    public void aSecondRequestExplainsItselfFirst() {
        Activity activity = launch();
        // With the rationale flag set and the permission still denied, the answer brings up an
        // explanation that names Camera. Its positive button sends a new request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        answer(activity, "android.content.pm.action.REQUEST_PERMISSIONS");

        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(wj.utils.base.R.string.msg_permission_rationale, "Camera"),
                shadowOf(rationale).getMessage().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's work is posted, so the looper must idle before the new request can be
        // answered.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        answer(activity, "android.content.pm.action.REQUEST_PERMISSIONS");
        assertWentToGame(activity);
    }

    @Test
    public void aPermissionDeniedForGoodIsSentToTheSettingsPage() {
        Activity activity = launch();
        // A denial without the rationale flag leads to the settings dialog. Its positive button
        // opens the app details settings page, and returning with the permission granted goes on
        // to the game.
        answer(activity, "android.content.pm.action.REQUEST_PERMISSIONS");

        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(wj.utils.base.R.string.msg_permission_rationale_always_failed, "Camera"),
                shadowOf(settings).getMessage().toString());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        answer(activity, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        assertWentToGame(activity);
    }

    @Test
    public void cancellingTheSettingsDialogEndsTheApp() {
        Activity activity = launch();
        answer(activity, "android.content.pm.action.REQUEST_PERMISSIONS");
        // The negative button both finishes the activity and kills the process, and both are
        // checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void aLauncherRelaunchIntoARunningTaskStartsNothing() {
        ActivityController<PermissionCheckActivity> controller =
                Robolectric.buildActivity(PermissionCheckActivity.class, launcherIntent());
        // Marked as not task root before setup runs the lifecycle. The activity then finishes
        // without requesting anything or starting the game.
        shadowOf(controller.get()).setIsTaskRoot(false);
        Activity activity = controller.setup().get();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
