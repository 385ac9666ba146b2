package wj.utils;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * What the game's host activity gives WJUtils.
 */
public interface WJUtilsInterface {
    Activity getActivity();

    /**
     * The layout that banners are added to.
     */
    RelativeLayout getAbsLayout();

    /**
     * Hands a result to the game's native code.
     */
    void callCppBack(int ret, String extra, int cmd);
}
