/*
 * Colors the status bar and switches its icons between light and dark. On API 23 and above it uses
 * the platform system UI flags. On older versions it picks a reflective window-flag method based
 * on RomTypeDetector.detectRomType. setStatusBarColorAndMode sets a darkened background at once.
 * Only for light backgrounds does it post the mode change to the front of the main thread's queue
 * through the shared mainHandler.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DarkStatusBarHelper {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads a static bit from one declared LayoutParams field and sets or clears it in an int
     * field of the window's attributes. It then calls setAttributes so the change takes effect. A
     * missing field or any other exception returns false.
     */
    private static boolean setMeizuDarkStatusBar(final Window window, final boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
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
            } catch (Exception e) {
            }
        }

        return result;
    }
    private static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            // Any failure to find the class, field or setExtraFlags method lands in the catch and
            // returns false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (darkmode) {
                // setExtraFlags takes a value and a mask. Passing the flag as both sets the bit,
                // and passing 0 with the flag as mask clears it.
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
            } else {

                extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
            }
            return true;
        } catch (Exception e) {

        }
        return false;
    }
    private static void setNativeDarkStatusBar(Window window, boolean dark) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int visibility = window.getDecorView().getSystemUiVisibility();
        // On API levels below 23 the light-navigation-bar bit is toggled in place of the
        // light-status-bar bit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            if (dark) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        window.getDecorView().setSystemUiVisibility(visibility);
    }
    /**
     * 沉浸式状态栏，背景色根据传入的值变化
     * @param dark  意味是否需要设置状态栏文字颜色为黑色
     */
    public static void setStatusBarColorAndMode(final Activity activity, @ColorInt int backgroundColor, int depth, final boolean dark) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(darkenColor(backgroundColor, depth));
        // When the background is not light, the icon mode is left as it is.
        if (isLightColor(backgroundColor)) {
            // Runs the mode change ahead of other pending messages on the main thread, after this
            // call has returned.
            mainHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    setStatusBarDarkMode(activity, dark);
                }
            });
        }
    }
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0及以上
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Merges with the current visibility bitmask instead of replacing it.
            // LIGHT_STATUS_BAR is set whatever dark is.
            int flags = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else {
            if (dark) {
                // 状态栏透明且黑色字体
                Window window = activity.getWindow();
                int flags = window.getDecorView().getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(flags);
            }

            // 下面是反射操作
            int rom = RomTypeDetector.detectRomType(activity);
            if (rom == 1) {
                // MIUI
                setMiuiStatusBarDarkMode(activity, true);
            } else if (rom == 4) {
                // Meizu
                setMeizuDarkStatusBar(activity.getWindow(), true);
            } else if (rom == 6) {
                setNativeDarkStatusBar(activity.getWindow(), true);
            } else {
                // 灰色
                activity.getWindow().setStatusBarColor(0xffaaaaaa);
            }
        }
    }
    private static int darkenColor(@ColorInt int color, int depth) {
        int result;
        // Scales each channel by 1 - depth/255 and rounds by adding 0.5 before truncating. For a
        // red of 200 and a depth of 51, the factor is 0.8 and the result is 160. A depth of 0
        // keeps the color and a depth of 255 gives black.
        float percent = 1-depth/255f;
        result = (int) (0.5+Color.red(color)*percent);
        result <<= 8;
        result |= (int) (0.5+Color.green(color)*percent);
        result <<= 8;
        result |= (int) (0.5+Color.blue(color)*percent);
        // The input alpha is dropped and the result is always fully opaque.
        result |= 0xff << 24;

        return result;
    }

    /**
     * Weighted brightness; counts as light at 192 or above. White scores about 255.0 and is light,
     * while pure green (0, 255, 0) scores about 149.7 and is not.
     */
    public static final boolean isLightColor(int color) {
        return (Color.red(color) * 0.299f + Color.green(color)
                * 0.587f + Color.blue(color) * 0.114f) >= 192;
    }
    public static void setStatusBarColorOnly(final Activity activity, @ColorInt int backgroundColor, int depth) {
        // For light backgrounds the posted setStatusBarDarkMode call still runs, with dark set to
        // false.
        setStatusBarColorAndMode(activity, backgroundColor, depth, false);
    }
}
