/*
 * Reads the status bar height and switches an activity's status bar between a white background and
 * a transparent full-screen layout, with dark or light icons. Each public setter first returns on
 * a null activity or window, then sets standard window flags and system UI visibility, and the two
 * setters with a dark parameter finish with vendor helpers that set dark-icon flags by reflection.
 * Every reflection failure is swallowed, so unsupported devices simply keep their default icons.
 * setFullscreenStatusBar calls setStatusBarTransparent and then overwrites the visibility flags it
 * set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public final class StatusBarUtil2 {

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // A null context gives 0.
        if (context == null) {
            return 0;
        }
        if (context instanceof Activity) {
            final Window window = ((Activity) context).getWindow();
            if (window != null) {
                Rect rect = new Rect();
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                // A positive visible-frame top is taken as the height; a top of 0, or a context
                // that is not an Activity, falls through to the resource lookup.
                if (rect.top > 0) {
                    return rect.top;
                }
            }
        }

        int result = 0;
        // getIdentifier returns 0 when the framework has no such dimen, which sends the code to
        // the reflection fallback.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            // Reads the id from the framework's internal R$dimen class by reflection; any failure
            // leaves the result at 0.
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object obj = clazz.newInstance();
                Field field = clazz.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                result = context.getResources().getDimensionPixelSize(x);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    private static void setStatusBarDarkIconCompat(final Window window, boolean dark) {
        final String manufacturer = Build.MODEL;
        // Build.MODEL is lowercased with Locale.US so the default locale cannot change the letters
        // being compared; models matching neither branch get no vendor call.
        final String mf = manufacturer != null ? manufacturer.toLowerCase(Locale.US) : "";
        try {
            if (mf.contains("xiaomi") || mf.contains("redmi")) {
                setMiuiDarkIcon(window, dark);
            } else if (mf.contains("flyme")) {
                setMeizuDarkIcon(window, dark);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Sets or clears one bit in the meizuFlags field of the window attributes by reflection and
     * writes the attributes back; returns false if a field is missing or access fails.
     */
    private static boolean setMeizuDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The dark-icon bit is a static field, hence the null instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Throwable ignored) {
            }
        }
        return result;
    }

    private static boolean setMiuiDarkIcon(Window window, boolean darkText) {
        boolean result = false;
        if (window != null) {
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);

                Field fieldFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = fieldFlag.getInt(layoutParams);
                // The flag is always passed as the second argument, while the first is the flag
                // for dark text and 0 otherwise.
                extraFlagField.invoke(window, darkText ? darkModeFlag : 0, darkModeFlag);
                result = true;
            } catch (Throwable ignored) {
            }
        }
        return result;
    }



    /**
     * 设置白色状态栏，dark 为 true 时使用深色状态栏图标
     */
    public static void setTranslucentStatusBar(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        final Window w = activity.getWindow();
        if (w == null) {
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // setStatusBarColor only takes effect with translucent status cleared and system bar
        // background drawing enabled.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.WHITE);
        // Starts from the current flags; the light-bar flag is then set or cleared to match dark.
        int vis = w.getDecorView().getSystemUiVisibility();
        vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The light-status-bar flag exists from API 23; on older versions only the vendor helper
        // can change the icon color.
        if (dark && sdkInt >= Build.VERSION_CODES.M) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (sdkInt >= Build.VERSION_CODES.M) {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        w.getDecorView().setSystemUiVisibility(vis);
        // Makes the window resize for the soft keyboard.
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setStatusBarDarkIconCompat(w, dark);
    }

    /**
     * 设置全屏沉浸式背景
     */
    public static void setFullscreenStatusBar(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        final Window w = activity.getWindow();
        if (w == null) {
            return;
        }
        setStatusBarTransparent(activity);
        // Fresh flags replace what setStatusBarTransparent set, adding the light flag only for
        // dark icons on API 23 and up.
        int vis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && dark) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        w.getDecorView().setSystemUiVisibility(vis);
        setStatusBarDarkIconCompat(w, dark);
    }

    /**
     * 设置状态栏透明背景
     */
    public static void setStatusBarTransparent(Activity activity) {
        if (activity == null) {
            return;
        }
        final Window w = activity.getWindow();
        if (w == null) {
            return;
        }
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        // This replaces every visibility flag, clearing any light-status-bar flag, so dark icons
        // need a later call such as the one in setFullscreenStatusBar.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

}
