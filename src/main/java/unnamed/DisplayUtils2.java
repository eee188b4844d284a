/*
 * Static display helpers. They cache the screen density from the application context, name the
 * orientation by combining the configuration orientation with the display rotation, read the real
 * screen metrics and the navigation bar height, and convert dp to pixels.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

public class DisplayUtils2 {
    public static String portrait = "portrait";
    public static String portraitInverted = "portrait-inverted";
    public static String landscape = "landscape";
    public static String unspecified = "unspecified";
    public static String landscapeInverted = "landscape-inverted";

    /**
     * A value of zero means the density has not been loaded yet; getDensity fills it on first use.
     */
    public static float density;

    public DisplayUtils2() {
    }

    public static float getDensity() {
        if (density == 0) {
            Resources res = getContext().getResources();
            DisplayMetrics metrics = res.getDisplayMetrics();
            density = metrics.density;
        }
        return density;
    }

    public static String getOrientation(int orientation, Activity activity) {

        String result;
        // Stays at ROTATION_0 when there is no activity, window manager or display, so the result
        // falls back to plain landscape or portrait.
        int exactOrientation = 0;

        if (activity != null && activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null) {
            exactOrientation = activity.getWindowManager().getDefaultDisplay().getRotation();
        }

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Example: landscape at ROTATION_270 gives "landscape-inverted", while ROTATION_90
            // gives "landscape".
            if (exactOrientation == Surface.ROTATION_270) {
                result = landscapeInverted;
            } else {
                result = landscape;
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (exactOrientation == Surface.ROTATION_180) {
                result = portraitInverted;
            } else {
                result = portrait;
            }
        } else {
            // Any other configuration value, such as ORIENTATION_UNDEFINED, ends up here.
            result = unspecified;
        }
        return result;
    }

    /**
     * 获取真实屏幕分辨率
     */
    public static DisplayMetrics getRealMetrics2(Context context) {
        if (context == null) return null;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Fills a copy, so the resources' own metrics object is left unchanged.
        DisplayMetrics realMetrics = new DisplayMetrics();
        realMetrics.setTo(metrics);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(realMetrics);
        return realMetrics;
    }


    /**
     * 获取底部导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {

        if (context == null) {
            return 0;
        }
        try {
            // 根据资源ID获取响应的尺寸值
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");

            // getIdentifier returns 0 when no resource matches.
            if (resourceId > 0) {

                return context.getResources().getDimensionPixelSize(resourceId);

            } else {
                return 0;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;

    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * getDensity() + 0.5f);
    }

    private static Context getContext() {
        return AppContextHolder2.getContext();
    }

    public static String getOrientationName(int orientation) {
        // Every value other than landscape, including undefined, maps to portrait, unlike
        // getOrientation.
        return (orientation == Configuration.ORIENTATION_LANDSCAPE) ? landscape : portrait;
    }
}
