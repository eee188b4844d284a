package com.meituan.mmp.lib.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;

/**
 * The system navigation bar at the bottom of the screen.
 */
public class NavBarUtils {

    /**
     * Pending show/hide switches of a Huawei navigation bar; each one is consumed by one keyboard
     * height calculation (see KeyboardHeightProvider).
     */
    public static int huaweiNavigationBarShowHideCount;

    /**
     * Whether this is a Huawei (EMUI) device that shows a navigation bar.
     */
    public static boolean hasHuaweiNavigationBar() {
        if (!RomUtils.isEmui()) {
            return false;
        }
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * Height in pixels of the navigation bar the activity's display shows now, 0 when none shows.
     */
    public static int getSystemNavigationBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return Math.max(0, real.y - usable.y);
    }
}
