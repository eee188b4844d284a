/*
 * Sets up a full-screen status bar for an activity. It marks the window translucent, then
 * applyStatusBarFlags either clears that flag and uses a transparent status bar color, or keeps it
 * with the color from adjustColorAlpha. On Android M and later, the decor view also gets the light
 * status bar flag.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏管理类
 * 
 */
public final class StatusBarCompat {

    /**
     * Parses to 0, since every channel, alpha included, is zero.
     */
    private static final int TRANSPARENT = Color.parseColor("#00000000");

    /**
     * 为有前台Activity的场景设置沉浸式状态栏（全屏布局）
     * 
     * @param activity
     *            当前前台可见的Activity
     * @param fitsSystemWindow
     *            为 true 时清除半透明标志并使用透明状态栏颜色
     */
    @TargetApi(19)
    public static void setTranslucentStatusBar(Activity activity, boolean fitsSystemWindow) {
        if (null == activity) {
            return;
        }
        Window window = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        View rootView = decorViewGroup.getChildAt(0);
        if (rootView != null) {
            ViewCompat.Z(rootView, false);
        }

        int sdkInt = Build.VERSION.SDK_INT;
        WindowStyleHelper.prepare(activity);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        applyStatusBarFlags(fitsSystemWindow, window, rootView);
        if (sdkInt >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set, so any other system UI flags on
            // the decor view are dropped.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 设置沉浸式状态栏
     *
     * @param fitsSystemWindow
     *            为 true 时清除半透明标志并使用透明状态栏颜色
     */
    @TargetApi(21)
    private static void applyStatusBarFlags(boolean fitsSystemWindow, Window window, View rootView) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (fitsSystemWindow) {
            // Clearing the translucent flag added by the caller lets the explicit status bar color
            // take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(TRANSPARENT);

        } else {
            window.setStatusBarColor(adjustColorAlpha(TRANSPARENT, 0));
        }
        if (rootView != null) {
            ViewCompat.R(rootView);
        }
    }

    /**
     * Scales each RGB channel by 1 - alpha/255 with rounding and returns the color fully opaque.
     * For example, red 128 with alpha 51 gives 128*0.8+0.5 = 102.9, stored as 102; TRANSPARENT
     * with alpha 0 gives opaque black, 0xFF000000.
     */
    private static int adjustColorAlpha(int color, int alpha) {
        float alphaPerc = 1 - alpha / 255f;

        int red = (color & 0x00FF0000) >> 16;
        red = (int) (red * alphaPerc + 0.5f);
        int green = (color & 0x0000FF00) >> 8;
        green = (int) (green * alphaPerc + 0.5f);
        int blue = (color & 0x000000FF);
        blue = (int) (blue * alphaPerc + 0.5f);

        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }
}
