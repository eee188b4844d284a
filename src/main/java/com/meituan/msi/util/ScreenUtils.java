package com.meituan.msi.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowInsets;

import com.google.gson.JsonArray;
import com.meituan.msi.MsiConfig;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public class ScreenUtils {
    /**
     * Captured once when the class loads, so MsiConfig must already hold a context by then.
     */
    private static final DisplayMetrics displayMetrics =
            MsiConfig.getContext().getResources().getDisplayMetrics();

    /**
     * dp转px
     */
    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: at density 2.75, 10dp gives 27.5, which becomes 28.
        return Math.round(dp * displayMetrics.density);
    }


    /**
     * px转dp
     */
    public static int pxToDp(int px) {
        if (displayMetrics == null) {
            return px;
        }
        // Rounds up, so a nonzero pixel value never maps to 0dp: at density 3, 10px gives 3.33,
        // which becomes 4.
        return (int) Math.ceil(px / displayMetrics.density);
    }

    /**
     * status bar height
     */
    private static int statusBarHeight = 0;

    /**
     * The first call stores a positive height, and every later call returns it without a lookup.
     */
    public static int getStatusBarHeight() {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        Resources resources = Resources.getSystem();
        // The system dimen is looked up by name, and an id of 0 means it was not found.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelOffset(resourceId);
        }
        // Falls back to 25dp when the system dimen is missing or zero.
        if (statusBarHeight == 0) {
            statusBarHeight = ScreenUtils.dpToPx(25);
        }

        return statusBarHeight;
    }

    /**
     * The cache is keyed only by rotation and holds the inset from each edge, so later calls apply
     * those insets to their own viewWidth and viewHeight.
     */
    private static final ConcurrentHashMap<Integer, Rect> safeAreaCache = new ConcurrentHashMap<>(4);

    /**
     * 获取安全区域
     */
    public static Rect getSafeArea(Activity activity, int viewWidth, int viewHeight) {
        Rect safeArea = null;
        Integer rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        if (safeAreaCache.containsKey(rotation)) {
            Rect insets = safeAreaCache.get(rotation);
            safeArea = new Rect(insets.left, insets.top, viewWidth - insets.right, viewHeight - insets.bottom);
        } else if (activity.getWindow() != null) {
            // The do/while(false) lets the no-cutout case break out early and still reach the
            // cache put below.
            do {
                if (!DisplayCutoutHelper.hasDisplayCutout(activity, true)) {
                    safeArea = new Rect(0, 0, viewWidth, viewHeight);
                    break;
                }
                // Cutout insets are read only from API 28; below that, or with no insets stored
                // for this rotation, the status-bar fallback applies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowInsets windowInsets = (WindowInsets) DisplayCutoutHelper.getRotationInsets().get(rotation);
                    if (windowInsets != null && windowInsets.getDisplayCutout() != null) {
                        safeArea = new Rect(windowInsets.getDisplayCutout().getSafeInsetLeft(),
                                windowInsets.getDisplayCutout().getSafeInsetTop(),
                                viewWidth - windowInsets.getDisplayCutout().getSafeInsetRight(),
                                viewHeight - windowInsets.getDisplayCutout().getSafeInsetBottom());

                    }
                }
                if (safeArea == null) {
                    final int statusBarHeight = ScreenUtils.getStatusBarHeight();
                    // Removes the status bar height from the edge it sits on at each rotation,
                    // e.g. the top at 0 and the left at 90.
                    switch (rotation) {
                        case Surface.ROTATION_0:
                            safeArea = new Rect(0, statusBarHeight, viewWidth, viewHeight);
                            break;
                        case Surface.ROTATION_90:
                            safeArea = new Rect(statusBarHeight, 0, viewWidth, viewHeight);
                            break;
                        case Surface.ROTATION_180:
                            safeArea = new Rect(0, 0, viewWidth, viewHeight - statusBarHeight);
                            break;
                        case Surface.ROTATION_270:
                            safeArea = new Rect(0, 0, viewWidth - statusBarHeight, viewHeight);
                            break;
                        default:
                            safeArea = new Rect(0, 0, viewWidth, viewHeight);
                    }
                }
            } while (false);

            // safeArea is never null here, because every branch above assigns it.
            safeAreaCache.put(rotation, new Rect(safeArea.left, safeArea.top,
                    viewWidth - safeArea.right, viewHeight - safeArea.bottom));
        }
        // Returns null when nothing is cached for this rotation and the activity has no window.
        return safeArea;
    }


    public static DisplayMetrics getDisplayMetrics2(Context context) {
        Resources resources2 = context.getResources();
        return resources2.getDisplayMetrics();
    }

    private static DisplayMetrics cachedMetrics = new DisplayMetrics();


    /**
     * Convert dp to px (float)
     *
     * @param dp The dp value to convert to px.
     * @return dp The float px value.
     */
    public static float dpToPxFloat(float dp) {
        return dp * displayMetrics.density;
    }

    /**
     * Convert dp to px (rounded)
     *
     * @param dp The dp value to convert to px.
     * @return The rounded int value in px.
     */
    public static int dpToPxRounded(float dp) {
        return Math.round(dpToPxFloat(dp));
    }

    /**
     * Convert dp to px, truncated to an int
     *
     * @param dp The dp value to convert to px.
     * @return px The truncated int px value.
     */
    public static int dpToPxTruncated(float dp) {
        // Truncates toward zero: 10dp at density 2.75 gives 27.5, which is returned as 27.
        return (int) dpToPxFloat(dp);
    }

    public static float pxToDpFloat(float px) {
        return px / displayMetrics.density;
    }

    /**
     * Convert dp to px, truncated to an int
     *
     * @param dp The dp value to convert to px.
     * @return int px value
     */
    public static int dpToPxInt(int dp) {
        return (int) (dp * displayMetrics.density);
    }

    public static int dpToPxRoundHalfUp(float dp) {
        // Adding 0.5 before truncating rounds half up only for positive values: 1.5 becomes 2, but
        // -1.5 becomes -1.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * Convert a JsonArray to android color
     * [r,g,b] represents RGB
     * [r,g,b,a] represents ARGB with alpha as an integer between 0 and 255
     *
     * @param arr a JsonArray of at least 3 integers
     * @return The packed color, or 0 if the array is null or too short
     */
    public static int jsonArrayToColor(JsonArray arr) {
        if (arr == null || arr.size() < 3) {
            return 0;
        }
        // Four or more elements use the fourth as alpha and ignore the rest; each channel keeps
        // its low 8 bits, so 256 becomes 0.
        if (arr.size() == 3) {
            // RGB
            return Color.rgb(arr.get(0).getAsInt() & 0xFF, arr.get(1).getAsInt() & 0xFF,
                    arr.get(2).getAsInt() & 0xFF);
        } else {
            return Color.argb(arr.get(3).getAsInt() & 0xFF, arr.get(0).getAsInt() & 0xFF,
                    arr.get(1).getAsInt() & 0xFF, arr.get(2).getAsInt() & 0xFF);
        }
    }

    /**
     * Convert a JsonArray of dp values to px float
     *
     * @param arr the array to pull the value from
     * @param idx the index of the value
     * @return The converted float px value
     */
    public static float jsonArrayDpToPxFloat(JsonArray arr, int idx) {
        // Any failure, such as a non-numeric element or an index out of range, gives 0.
        if (arr != null) {
            try {
                float value = (float) arr.get(idx).getAsDouble();
                return ScreenUtils.dpToPxFloat(value);
            } catch (Exception e) {
                // do nothing
            }
        }
        return 0f;
    }

    public static float jsonArrayDpToPxFloat(JSONArray arr, int i) {
        if (arr != null) {
            try {
                float value = (float) arr.getDouble(i);
                return ScreenUtils.dpToPxFloat(value);
            } catch (Exception e) {
                // do nothing
            }
        }
        return 0f;
    }

    public static float doubleArrayDpToPx(double[] arr, int i) {
        if (arr != null) {
            try {
                float value = (float) arr[i];
                return ScreenUtils.dpToPxFloat(value);
            } catch (Exception e) {
                // do nothing
            }
        }
        return 0f;
    }

    /**
     * Convert a JsonArray of dp values to rounded px value
     *
     * @param arr the array to pull the value from
     * @param idx the index of the value
     * @return The converted rounded px value
     */
    public static int jsonArrayDpToPxRounded(JsonArray arr, int idx) {
        int ret = 0;
        if (arr != null) {
            try {
                float floatValue = (float) arr.get(idx).getAsDouble();
                ret = Math.round(ScreenUtils.dpToPxFloat(floatValue));
            } catch (Exception e) {
                // do nothing
            }
        }
        return ret;
    }

    /**
     * 返回app实际宽度
     */
    public static int getAppScreenWidth() {
        return MsiConfig.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 返回App的Title高度
     */
    public static int getTitleBarHeight(Context context) {
        int height = getStatusBarHeight();
        // Status bar height plus a fixed 45dp bar; the context is not used.
        height += dpToPx(45);
        return height;
    }

    /**
     * 返回屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Uses the metrics captured at class load, not the given context.
        return displayMetrics.widthPixels;
    }


}
