/*
 * Switches status bar icons between dark and light. It sets vendor-specific window flags by
 * reflection on MIUI before Android O and on Flyme, then applies the standard light-status-bar
 * flag from Android M on.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import com.sankuai.meituan.ostoolbox.permission.RomUtils;

/**
 * 支持状态栏暗色字体功能。
 * <p>
 * 6.0以上Android支持，MIUI、魅族手机另行设置。
 */
public class StatusBarDarkMode {

	/**
	 * 设置魅族手机状态栏的暗色图标。
	 *
	 * @param activity 让状态栏设置为暗色字体。
	 */
	private static void setMeizuDarkIcon(Activity activity, boolean dark) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		try {
			Class layoutParamsClass = Class.forName("android.view.WindowManager$LayoutParams");
			// Reads the vendor flag value from the LayoutParams class, then sets or clears that
			// bit in the meizuFlags field of the current window attributes.
			int value = layoutParamsClass.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(lp);
			Field meizuFlags = layoutParamsClass.getDeclaredField("meizuFlags");
			meizuFlags.setAccessible(true);
			int temp = meizuFlags.getInt(lp);
			if (dark) {
				temp |= value;
			} else {
				temp &= (~value);
			}
			meizuFlags.set(lp, temp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void setMiuiDarkIcon(Activity activity, boolean dark) {
		Window window = activity.getWindow(); //反射方式调用
		@SuppressWarnings("rawtypes")
		Class clazz = window.getClass();
		try {
			@SuppressWarnings("rawtypes")
			Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			int darkModeFlag = field.getInt(layoutParams);
			@SuppressWarnings("unchecked")
			Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
			// The second argument is the mask, so only the dark-mode bit changes: it is set to the
			// flag for dark and to 0 otherwise.
			extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <p>设置状态栏的暗色模式。</p>
	 *
	 * <p>
	 * 不真正断言设置成功，没有标准。
	 */
	public static Pair<Boolean, String> setDarkStatusBar(Activity activity, boolean dark) {
		boolean res = true;
		String msg = null;
		try {

			int currentApi = Build.VERSION.SDK_INT;

			// A MIUI device from O onward falls through to the Flyme check and then to the
			// standard flag below.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && RomUtils.isMiui()) {
				setMiuiDarkIcon(activity, dark);
			} else if (RomUtils.isFlyme()) {
				setMeizuDarkIcon(activity, dark);
			}

			if (currentApi >= Build.VERSION_CODES.M) {
				View decorView = activity.getWindow().getDecorView();
				int systemUi = decorView.getSystemUiVisibility();
				// The visibility is rewritten only when the light-status-bar bit differs from the
				// request.
				if (dark && ((systemUi & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0)) {
					decorView.setSystemUiVisibility(
							systemUi | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				} else if (!dark && ((systemUi & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) > 0)) {
					decorView.setSystemUiVisibility(
							systemUi & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
				}
			}
		} catch (Exception e) {
			// Only exceptions outside the vendor helpers land here. Those helpers print and
			// swallow their own, so res can be true even if a vendor flag was not set.
			res = false;
			msg = e.getMessage();
		}
		return new Pair<>(res, msg);
	}
}
