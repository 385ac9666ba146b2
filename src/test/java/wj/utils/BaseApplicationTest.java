/*
 * Tests the main-process setup of BaseApplication, which has already run once by the time
 * Robolectric creates the application. It initialises Umeng, sets automatic page collection and
 * builds the list of basic permissions. That list depends on the SDK level, the FENVABEX_CHANNEL
 * meta-data and the permissions the manifest declares. Reruns clear the list first, because the
 * setup appends to it.
 */
package wj.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.os.Build;

import com.fenvabex.GameHost;
import com.fenvabex.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    /** Runs the main-process setup again on Android 9, from an empty list. */
    private void setUpOnPie() {
        // SDK_INT is static for the whole process, which is why the @After method sets it back.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        // Clearing first keeps the start-up pass's entries from being counted a second time.
        app.getBasicPermissions().clear();
        app.onCreateOnlyInMainProcess();
    }

    @After
    public void restoreSdk() {
        // Forces a fixed modern level again, so a later test does not go on running as Android 9.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
    }

    @Test
    public void mainProcessSetupInitialisesUmengTrackingAndTheCameraPermission() {
        assertTrue(UMConfigure.isInit);
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), app.getBasicPermissions());

        // A different page mode is set first, to show that the rerun itself sets AUTO rather than
        // keeping an older value.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        app.getBasicPermissions().clear();
        app.onCreateOnlyInMainProcess();
        assertEquals(MobclickAgent.PageMode.AUTO, UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION);
        // LogUtils.D logs under the WJUtils tag, and the newest entry for that tag must be this
        // message.
        LogUtils.D("tagged");
        assertEquals("tagged", ShadowLog.getLogsForTag("WJUtils").get(ShadowLog.getLogsForTag("WJUtils").size() - 1).msg);
    }

    @Test
    public void belowAndroid10OnlyOtherChannelsAskForThePhoneState() {
        setUpOnPie();
        // Without channel meta-data, Android 9 adds read and write storage after the camera, with
        // no phone-state permission.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), app.getBasicPermissions());

        // Channel OTHER inserts the phone-state permission between the camera and the storage
        // permissions.
        GameHost.putMetaData("FENVABEX_CHANNEL", "OTHER");
        setUpOnPie();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                app.getBasicPermissions());
    }

    @Test
    public void aPermissionTheManifestDoesNotDeclareIsLeftOut() {
        // Only camera and read storage are declared here. Write storage is therefore left off the
        // list, and its failure line is logged exactly once.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        setUpOnPie();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                app.getBasicPermissions());
        assertEquals(1, GameHost.logCount("addBasicPermission failed permission isn't declared. "
                + Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /** The platform may return no running process list. */
    @Implements(ActivityManager.class)
    public static class ShadowActivityManagerWithoutProcesses extends ShadowActivityManager {
        @Implementation
        @Override
        protected List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
            // A null list leaves the application unable to find its own process, and the test
            // expects the setup to be skipped. The permission list then stays empty.
            return null;
        }
    }

    @Test
    @Config(shadows = ShadowActivityManagerWithoutProcesses.class)
    public void withNoRunningProcessListTheAppStartsWithoutMainProcessSetup() {
        assertTrue(app.getBasicPermissions().isEmpty());
    }
}
