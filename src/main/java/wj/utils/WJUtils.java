/*
 * Abstract platform layer that a host activity starts with itself as the WJUtilsInterface. start
 * makes this instance the static target of postMessage, getRetStringMessage and call_cpp_back, so
 * none of those entries may run before start. postMessage queues a Message carrying the param
 * string on a main-looper handler that calls onHandleMessage, while getRetStringMessage answers at
 * once on the caller's thread. Subclasses supply the purchase, exit, more-games and lifecycle
 * hooks, and the public lifecycle forwarders call those hooks.
 */
package wj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.fenvabex.utils.MetaDataUtils;

import org.OpenUDID.OpenUDID_manager;

/**
 * Base of the platform layers. The game's native code talks to the started instance through the
 * static entries postMessage, getRetStringMessage and call_cpp_back.
 */
public abstract class WJUtils {

    public static final int MSG_MORE_GAME = 19;
    public static final int MSG_REQUEST_IAP = 10;
    public static final int MSG_EXIT_GAME = 11;

    /**
     * Set by start, so the most recently started instance receives every native call.
     */
    private static WJUtils sInstance;

    private WJUtilsInterface mInterface;
    protected long onPausedTime;
    protected long onResumeTime;

    /**
     * Bound to the main looper, so a message posted from any thread is handled on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return onHandleMessage(msg);
        }
    });

    public void start(WJUtilsInterface jInterface) {
        mInterface = jInterface;
        sInstance = this;
        OpenUDID_manager.sync(getActivity());
        onActivityCreate();
    }

    public Activity getActivity() {
        return mInterface.getActivity();
    }

    public RelativeLayout getAbsLayout() {
        return mInterface.getAbsLayout();
    }

    /**
     * Native entry: handles the message on the UI thread.
     */
    public static void postMessage(int cmd, String param) {
        // obtainMessage puts cmd in what, which onHandleMessage switches on. The param travels in
        // the data bundle under "param".
        Message msg = sInstance.handler.obtainMessage(cmd);
        Bundle data = new Bundle();
        data.putString("param", param);
        msg.setData(data);
        sInstance.handler.sendMessage(msg);
    }

    /**
     * Native entry: answers a query at once.
     */
    public static String getRetStringMessage(int cmd, String param) {
        // Runs on the calling thread, unlike postMessage. The base implementation returns "" for
        // every cmd.
        return sInstance.onHandleRetStringMessage(cmd, param);
    }

    public static void call_cpp_back(int ret, String extra, int cmd) {
        sInstance.mInterface.callCppBack(ret, extra, cmd);
    }

    public static String getMetaData(String key) {
        return MetaDataUtils.getStringValue(key);
    }

    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel. For example, 10 dp at density 2.625 gives 26.25 + 0.5 =
        // 26.75, which casts to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @return the screen size in dp.
     */
    public Point getScreenSize() {
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // Pixels are divided by density and truncated. For example, 1080 x 2340 px at density
        // 2.625 gives 411 x 891 dp.
        return new Point((int) (metrics.widthPixels / metrics.density), (int) (metrics.heightPixels / metrics.density));
    }

    public String getAppFenvabexChannel() {
        return getMetaData("FENVABEX_CHANNEL");
    }

    protected boolean onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_MORE_GAME:
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPlatformMoreGameUrl())));
                return true;
            case MSG_REQUEST_IAP:
                requestIap(msg.getData().getString("param"));
                return true;
            case MSG_EXIT_GAME:
                // Returns true whether or not canExitGame allowed the exit, so the message counts
                // as handled either way.
                if (canExitGame()) getActivity().finish();
                return true;
            default:
                // Returning false marks the cmd as unhandled, which lets the Handler's own
                // handleMessage run.
                return false;
        }
    }

    protected String onHandleRetStringMessage(int msgCmd, String extra) {
        return "";
    }

    public void onStart() {
        onActivityStart();
    }

    public void onStop() {
        onActivityStop();
    }

    public void onPause() {
        // The time is stored before the hook runs, so onActivityPause and onActivityResume already
        // see the current value.
        onPausedTime = System.currentTimeMillis();
        onActivityPause();
    }

    public void onResume() {
        onResumeTime = System.currentTimeMillis();
        onActivityResume();
    }

    public void onDestroy() {
    }

    public abstract void extractObbFile();

    public abstract void registerNotification();

    public abstract void registerIap();

    protected abstract void requestIap(String iapId);

    public abstract void unRegisterIap();

    public abstract String getPlatformName();

    public abstract String getStoreName();

    protected abstract void onActivityCreate();

    protected abstract void onActivityStart();

    protected abstract void onActivityStop();

    protected abstract void onActivityPause();

    protected abstract void onActivityResume();

    protected abstract boolean canExitGame();

    protected abstract String getPlatformMoreGameUrl();
}
