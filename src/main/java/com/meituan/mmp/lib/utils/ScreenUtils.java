package com.meituan.mmp.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.mmp.main.MMPEnvHelper;

/**
 * Screen sizes and dp conversion for the mini-program container.
 */
public class ScreenUtils {

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Full height of the screen in pixels, system bars included.
     */
    public static int getScreenHeight() {
        Context context = MMPEnvHelper.getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Height of the activity's window in pixels.
     */
    public static int getActivityHeight(Activity activity) {
        return activity.getWindow().getDecorView().getHeight();
    }

    /**
     * dp to pixels, rounded.
     */
    public static int dp(int dp) {
        return dpToPx(dp);
    }

    /**
     * dp to pixels, rounded.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * MMPEnvHelper.getContext().getResources().getDisplayMetrics().density);
    }
}
