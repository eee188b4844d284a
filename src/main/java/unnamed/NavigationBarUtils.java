/*
 * Computes the navigation bar height and the real screen height from display metrics. Both public
 * methods first call initDisplayMetrics, which stores the app and real display metrics in static
 * fields on its first call only; later calls reuse them, whatever context is passed.
 * getNavigationBarHeight reads the system navigation_bar_height dimen and adjusts the usable
 * height when the force_fsg_nav_bar global setting is on. It returns the bar height only if the
 * rest of the real height can hold it.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class NavigationBarUtils {

    private static boolean metricsInitialized;
    private static DisplayMetrics displayMetrics;// 原始屏幕大小
    private static DisplayMetrics realDisplayMetrics;// 真实屏幕大小

    /**
     * 返回当前显示的导航栏高度，未显示时返回 0
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        initDisplayMetrics(context);
        int navBarHeight = getNavBarResourceHeight(context);
        // Example: real height 2340, app height 2200, bar 140. With the setting off, naviBarHeight
        // is 2200, the visible gap is 2340-2200=140 and 140 is returned. With the setting on,
        // 2200+140=2340 fits, so naviBarHeight is 2340, the gap is 0 and 0 is returned.
        int naviBarHeight = resolveNavBarAwareHeight(context, realDisplayMetrics.heightPixels, displayMetrics.heightPixels, navBarHeight);
        return isNavBarHeightApplicable(realDisplayMetrics.heightPixels, naviBarHeight, navBarHeight) ? navBarHeight : 0;
    }

    private static int resolveNavBarAwareHeight(Context context, int maxHeight, int heightWithoutNavBar, int navBarHeight) {
        try {
            // force_fsg_nav_bar 开启时把导航栏高度计入可用高度，但不超过真实高度
            int navOnBottomEnabled = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
            // The bar is added only when the sum still fits within the real height; otherwise, or
            // if reading the setting throws, the app height is used unchanged.
            if (navOnBottomEnabled != 0 && navBarHeight >= 0 && heightWithoutNavBar + navBarHeight <= maxHeight) {
                return heightWithoutNavBar + navBarHeight;
            }
        } catch (Throwable throwable) {
            LogUtil.logError(throwable);
        }
        return heightWithoutNavBar;
    }

    private static boolean isNavBarHeightApplicable(int realHeight, int naviBarHeight, int navBarHeight) {
        if (navBarHeight <= 0) {
            return false;
        }
        int visibleHeight = realHeight - naviBarHeight;
        return visibleHeight >= navBarHeight;
    }

    private static int getNavBarResourceHeight(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the dimen does not exist, which leads to 0 here instead
            // of a lookup with an invalid id.
            return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        } catch (Throwable throwable) {
            LogUtil.logError(throwable);
        }
        return 0;
    }

    /**
     * There is no null check here: context must be non-null on any call made before the metrics
     * are cached.
     */
    public static int getRealScreenHeight(Context context) {
        initDisplayMetrics(context);
        return realDisplayMetrics.heightPixels;
    }

    private static void initDisplayMetrics(Context context) {
        if (metricsInitialized) {
            return;
        }
        displayMetrics = context.getResources().getDisplayMetrics();
        // A new DisplayMetrics seeded from the app metrics receives the real size, so the two
        // heights can differ.
        realDisplayMetrics = new DisplayMetrics();
        realDisplayMetrics.setTo(displayMetrics);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(realDisplayMetrics);

        // Set only after both fields are assigned, so later calls go straight to the cached
        // values.
        metricsInitialized = true;
    }
}
