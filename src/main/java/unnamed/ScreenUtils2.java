/*
 * Screen measurement helpers: dp, sp and px conversions using the application's display metrics,
 * color and dimension parsing from JSON arrays, and computation of a safe drawing area that avoids
 * the status bar and display cutouts. getSafeContentRect keeps insets per rotation in insetsCache.
 * getSafeAreaRect recomputes them on every call, picking a source by API level. Both fall back to
 * getStatusBarHeight, which keeps its first nonzero result in a static field. getScreenHeight only
 * reflects what updateRealMetrics last stored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.WindowInsets;

import com.google.gson.JsonArray;
import com.meituan.msi.util.DisplayCutoutHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public class ScreenUtils2 {
    private static final DisplayMetrics displayMetrics = AppContextHolder2.getContext().getResources().getDisplayMetrics();

    /**
     * Filled in place by updateRealMetrics; until that runs, getScreenHeight reads a fresh
     * DisplayMetrics whose heightPixels is 0.
     */
    private static DisplayMetrics realMetrics = new DisplayMetrics();
    /**
     * Status bar height in px; 0 means it has not been resolved yet.
     */
    private static int statusBarHeight;

    /**
     * Safe insets from each edge keyed by display rotation. Only getSafeContentRect writes here,
     * and later calls apply them to their own width and height.
     */
    private static final ConcurrentHashMap<Integer, Rect> insetsCache = new ConcurrentHashMap<>(4);

    public static int pxToDpCeil(int pxValue) {
        // With no metrics the input comes back unchanged.
        if (displayMetrics == null) {
            return pxValue;
        }
        // Rounds up so a partial dp counts as a whole one: at density 2.75, 100 px is 36.36 and
        // returns 37.
        return (int) Math.ceil(1.0f * pxValue / displayMetrics.density);
    }

    /**
     * Turns edge insets into a rectangle inside a right-by-bottom area: insets (0, 80, 0, 0) with
     * 1080 by 1920 give (0, 80, 1080, 1920).
     */
    private static Rect adjustRectForSize(Rect rect, int right, int bottom) {
        return new Rect(rect.left, rect.top, right - rect.right, bottom - rect.bottom);
    }

    public static int parseColor(JsonArray jsonArray) {
        // A null array or fewer than three entries yields 0; entries after the fourth are ignored.
        if (jsonArray == null || jsonArray.size() < 3) return 0;

        if (jsonArray.size() == 3) {
            // Each entry is masked to its low 8 bits, so 256 becomes 0 and -1 becomes 255.
            int r = 0x000000FF & jsonArray.get(0).getAsInt();
            int g = 0x000000FF & jsonArray.get(1).getAsInt();
            int b = 0x000000FF & jsonArray.get(2).getAsInt();
            return Color.rgb(r, g, b);
        }

        // Alpha comes from the fourth entry: [255, 0, 0, 128] is half-transparent red.
        int a = 0x000000FF & jsonArray.get(3).getAsInt();
        int r = 0x000000FF & jsonArray.get(0).getAsInt();
        int g = 0x000000FF & jsonArray.get(1).getAsInt();
        int b = 0x000000FF & jsonArray.get(2).getAsInt();
        return Color.argb(a, r, g, b);
    }

    public static DisplayMetrics getDisplayMetrics2(@NonNull Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static DisplayMetrics getRealDisplayMetrics(Activity activity) {
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(realDisplayMetrics);
        return realDisplayMetrics;
    }

    @RequiresApi(api = 30)
    private static void setRectFromWindowInsets(
            Activity activity, Rect safeInsets) {
        // When the decor view reports no root insets, only a status-bar-height top inset is set.
        WindowInsets rootWindowInsets2 = getRootWindowInsets2(activity);

        if (rootWindowInsets2 == null) {
            setRectStatusBar(safeInsets);
            return;
        }

        Insets systemBarsInsets = rootWindowInsets2.getInsets(WindowInsets.Type.systemBars());

        safeInsets.set(
                systemBarsInsets.left,
                systemBarsInsets.top,
                systemBarsInsets.right,
                systemBarsInsets.bottom
        );
    }

    /**
     * Pre-API-28 guess: the status bar height goes on one edge chosen by rotation (ROTATION_90
     * gives a left inset), and an unknown rotation gives zero insets.
     */
    private static void setRectFromRotation(
            Activity activity,
            Rect safeInsets) {
        int statusBarHeight = getStatusBarHeight();

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                safeInsets.set(0, statusBarHeight, 0, 0);
                break;
            case Surface.ROTATION_90:
                safeInsets.set(statusBarHeight, 0, 0, 0);
                break;
            case Surface.ROTATION_180:
                safeInsets.set(0, 0, 0, statusBarHeight);
                break;
            case Surface.ROTATION_270:
                safeInsets.set(0, 0, statusBarHeight, 0);
                break;
            default:
                safeInsets.set(0, 0, 0, 0);
                break;
        }
    }

    /**
     * Reads the system status_bar_height dimension once and caches it; later calls skip the
     * resource lookup.
     */
    public static int getStatusBarHeight() {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelOffset(resourceId);
        }

        // Covers both a missing resource and one that resolves to 0: 25 dp at density 3 gives 75
        // px.
        if (statusBarHeight == 0) {
            statusBarHeight = dpIntToPx(25);
        }

        return statusBarHeight;
    }

    @RequiresApi(api = 28)
    private static void setRectFromDisplayCutout(Activity activity, Rect safeInsets) {
        WindowInsets rootWindowInsets2 = getRootWindowInsets2(activity);

        // Without root insets or a cutout, only the status-bar top inset is set.
        if (rootWindowInsets2 == null || rootWindowInsets2.getDisplayCutout() == null) {
            setRectStatusBar(safeInsets);
            return;
        }

        DisplayCutout displayCutout = rootWindowInsets2.getDisplayCutout();
        safeInsets.set(
                displayCutout.getSafeInsetLeft(),
                displayCutout.getSafeInsetTop(),
                displayCutout.getSafeInsetRight(),
                displayCutout.getSafeInsetBottom()
        );
    }

    /**
     * getRootWindowInsets needs API 23; both callers are reached only on API 28 or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static WindowInsets getRootWindowInsets2(Activity activity) {
        return activity.getWindow().getDecorView().getRootWindowInsets();
    }

    /**
     * Returns the safe rectangle within width by height, caching the insets rather than the
     * rectangle per rotation. A later call with other dimensions reuses those insets. For example,
     * a ROTATION_0 fallback with an 80 px status bar at 1080 by 2340 caches (0, 80, 0, 0), and a
     * later 1000 by 2000 call returns (0, 80, 1000, 2000). On a cache miss with no window, the
     * method returns null and caches nothing.
     */
    public static Rect getSafeContentRect(Activity activity, int width, int height) {
        Integer rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Rect safeAreaRect = null;
        // A cached entry is used before any cutout check, so the insets first found for a rotation
        // stay in force.
        if (insetsCache.get(rotation) != null) {
            Rect insets = insetsCache.get(rotation);
            safeAreaRect = new Rect(insets.left, insets.top, width - insets.right, height - insets.bottom);
        } else if (activity.getWindow() != null) {
            if (DisplayCutoutHelper.hasDisplayCutout(activity, true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Looks up the insets DisplayCutoutHelper holds for this rotation value, cast
                    // to WindowInsets.
                    WindowInsets rootWindowInsets = (WindowInsets) DisplayCutoutHelper.getRotationInsets().get(rotation);
                    if (rootWindowInsets != null && rootWindowInsets.getDisplayCutout() != null) {
                        DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                        safeAreaRect = new Rect(displayCutout.getSafeInsetLeft(),
                                displayCutout.getSafeInsetTop(),
                                width - displayCutout.getSafeInsetRight(),
                                height - displayCutout.getSafeInsetBottom());
                    }
                }

                // Reached below API 28 or when no cutout insets exist for this rotation.
                if (safeAreaRect == null) {
                    // 刘海屏兜底方案
                    int statusBarHeight = getStatusBarHeight();
                    switch (rotation) {
                        case Surface.ROTATION_0:
                            safeAreaRect = new Rect(0, statusBarHeight, width, height);
                            break;
                        case Surface.ROTATION_90:
                            safeAreaRect = new Rect(statusBarHeight, 0, width, height);
                            break;
                        case Surface.ROTATION_180:
                            safeAreaRect = new Rect(0, 0, width, height - statusBarHeight);
                            break;
                        case Surface.ROTATION_270:
                            safeAreaRect = new Rect(0, 0, width - statusBarHeight, height);
                            break;
                        default:
                            // 兜底
                            safeAreaRect = new Rect(0, 0, width, height);
                            break;
                    }
                }
            } else {
                // Without a cutout the whole area is used, cached as zero insets.
                safeAreaRect = new Rect(0, 0, width, height);
            }
            // Each edge is stored as its distance from the matching side, so right becomes width
            // minus the rectangle's right.
            insetsCache.put(rotation, new Rect(safeAreaRect.left, safeAreaRect.top,
                    width - safeAreaRect.right, height - safeAreaRect.bottom));
        }

        return safeAreaRect;
    }

    /**
     * Recomputes insets on every call, with no cache, and converts them to a rectangle of w by h.
     * A null activity gets only a status-bar top inset. A device that isSpecialDevice does not
     * list and that reports no cutout gets the whole area.
     */
    public static Rect getSafeAreaRect(Activity activity, int w, int h) {
        Rect safeInsets = new Rect();
        if (activity == null) {
            setRectStatusBar(safeInsets);
            return adjustRectForSize(safeInsets, w, h);
        }

        boolean shouldHandleInsets = isSpecialDevice() || DisplayCutoutHelper.hasDisplayCutout(activity, true);
        if (!shouldHandleInsets) {
            safeInsets.set(0, 0, 0, 0);
            return adjustRectForSize(safeInsets, w, h);
        }

        // Each branch writes all four edges of safeInsets, so the empty Rect made above is fully
        // replaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11（R）及以上的处理
            setRectFromWindowInsets(activity, safeInsets);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 9.0以上的处理
            setRectFromDisplayCutout(activity, safeInsets);
        } else {
            // 9.0以下旋转屏幕适配
            setRectFromRotation(activity, safeInsets);
        }
        return adjustRectForSize(safeInsets, w, h);
    }

    /**
     * True when Build.MODEL appears in the configured model list or equals the model added here; a
     * missing list counts as empty.
     */
    private static boolean isSpecialDevice() {
        List<String> model = MsiConfigManager.getConfig().deviceModels;
        if (model == null) {
            model = new ArrayList<>();
        }
        model.add("ONEPLUS A6000");
        return model.contains(Build.MODEL);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public static int spToPx(float spValue) {
        // Adding 0.5 before the int cast rounds: 10 sp at scaledDensity 2.75 is 27.5, plus 0.5
        // gives 28.
        return (int) (spValue * displayMetrics.scaledDensity + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dpToPxTruncated(float dpValue) {

        // Drops the fraction: 3 dp at density 1.5 is 4.5 px and returns 4, while dpToPxRounded and
        // dpIntToPx return 5.
        return (int) dpToPx(dpValue);
    }

    /**
     * 根据手机的分辨率从px(像素) 到dp
     */
    public static float pxToDpFloat(float pxValue) {
        return pxValue / displayMetrics.density;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static float dpToPx(float dpValue) {
        return dpValue * displayMetrics.density;
    }

    public static int dpToPxRounded(float dpValue) {
        return (int) (dpValue * displayMetrics.density + 0.5f);
    }

    /**
     * dp 转 px，结果四舍五入
     */
    public static int dpIntToPx(int dpValue) {
        // Rounds half up: 25 dp at density 2.75 is 68.75 and gives 69.
        return Math.round(displayMetrics.density * dpValue);
    }

    /**
     * 读取数组中的 dp 值并转换为 px
     */
    public static float getDpValue(double[] doubles, int index) {
        // Stays 0 for a null array; an out-of-range index throws inside the try and is swallowed,
        // so it also yields 0.
        float dpValue = 0;
        if (doubles != null) {
            try {
                float v = (float) doubles[index];
                dpValue = dpToPx(v);
            } catch (Exception e) {
            }
        }
        return dpValue;
    }

    /**
     * 读取数组中的 dp 值并转换为 px
     */
    public static float getDpFromJsonArray(JSONArray doubles, int index) {
        float dpValue = 0;
        if (doubles != null) {
            try {
                // JSONArray.getDouble throws for a missing index or a non-numeric value, so both
                // cases give 0.
                float v = (float) doubles.getDouble(index);
                dpValue = dpToPx(v);
            } catch (Exception e) {
            }
        }
        return dpValue;
    }

    public static float getDpFromGsonArray(JsonArray doubles, int index) {
        float dpValue = 0;
        if (doubles != null) {
            try {
                // An out-of-range index or a non-numeric element throws here and leaves the result
                // at 0; the value is scaled but not rounded.
                float v = (float) doubles.get(index).getAsDouble();
                dpValue = dpToPx(v);
            } catch (Exception e) {
            }
        }
        return dpValue;
    }

    public static DisplayMetrics getResourceDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getActionBarHeight(Context context) {
        // With density 3 and a 75 px status bar this is 75 + 135 = 210.
        return getStatusBarHeight() + dpIntToPx(45);
    }

    public static int getScreenHeight() {
        // Returns the full physical height that updateRealMetrics last stored.
        return realMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return displayMetrics.widthPixels;
    }

    /**
     * dp2px return int
     */
    public static int dpIntToPxTruncated(int dp) {
        // Truncates, unlike dpIntToPx: 3 dp at density 1.5 gives 4 rather than 5.
        return (int) (dp * displayMetrics.density);
    }

    public static int dpToPxMathRound(float dp) {
        return Math.round(dpToPx(dp));
    }

    public static int getPxFromArray(JsonArray jsonArray, int i) {
        // Returns 0 for a null array, an out-of-range index or a non-numeric element; otherwise
        // the px value rounded to the nearest int.
        if (jsonArray != null) {
            try {
                float dpValue = (float) jsonArray.get(i).getAsDouble();
                return Math.round(dpToPx(dpValue));
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    private static void setRectStatusBar(Rect safeInsets) {
        // Fallback used whenever no better inset source exists: only the status bar height at the
        // top.
        safeInsets.set(0, getStatusBarHeight(), 0, 0);
    }

    public static void updateRealMetrics(Activity activity) {
        // Overwrites realMetrics in place with the full display size; getScreenHeight has no real
        // value before this runs.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);
    }
}
