package com.meituan.msi.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads whether the screen has a display cutout and keeps the window insets seen per rotation.
 */
public class DisplayCutoutHelper {
    private static final Map<Integer, WindowInsets> rotationInsets = new ConcurrentHashMap<>(4);

    /**
     * Whether the activity's window shows a display cutout (API 28+). With refresh, or when nothing
     * is stored for the current rotation, the decor view's insets are read and stored first.
     */
    public static boolean hasDisplayCutout(Activity activity, boolean refresh) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity == null || activity.getWindow() == null) {
            return false;
        }
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        if (refresh || !rotationInsets.containsKey(rotation)) {
            View decor = activity.getWindow().getDecorView();
            WindowInsets insets = decor.getRootWindowInsets();
            if (insets != null) {
                rotationInsets.put(rotation, insets);
            }
        }
        WindowInsets insets = rotationInsets.get(rotation);
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * The window insets stored per display rotation.
     */
    public static Map<Integer, WindowInsets> getRotationInsets() {
        return rotationInsets;
    }
}
