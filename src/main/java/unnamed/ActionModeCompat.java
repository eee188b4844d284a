/*
 * Wraps a text-selection ActionMode.Callback so that, on the devices chosen by needsMenuTrimming,
 * the prepared menu keeps only its first item. isHuaweiBrand and needsMenuTrimming make the device
 * check. wrapActionModeCallback returns either the original callback or a delegating Callback2
 * that trims the menu after the wrapped callback has filled it.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.meituan.mtwebkit.internal.MTWebViewManager;

public class ActionModeCompat {
    private static Boolean cachedBrandCheck;

    /**
     * Compares Build.BRAND, ignoring case, with two fixed brand names; an empty brand or any
     * Throwable while reading it gives false.
     */
    private static boolean isHuaweiBrand() {
        boolean result = false;
        try {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                result = "huawei".equalsIgnoreCase(brand) || "honor".equalsIgnoreCase(brand);
            }
        } catch (Throwable t) {
        }
        return result;
    }

    private static boolean needsMenuTrimming() {
        // Only a non-null cached value short-circuits; otherwise the check is worked out again on
        // every call.
        if (cachedBrandCheck != null) {
            return cachedBrandCheck.booleanValue();
        }
        // Combined with the SDK_INT >= M test in wrapActionModeCallback, trimming only happens on
        // API levels 23 to 25.
        return isHuaweiBrand() && Build.VERSION.SDK_INT < 26
                && MTWebViewManager.q() == 2;
    }

    public static ActionMode.Callback wrapActionModeCallback(ActionMode.Callback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && needsMenuTrimming()
                && callback instanceof ActionMode.Callback2) {
            final ActionMode.Callback2 wrapped = (ActionMode.Callback2) callback;
            callback = new ActionMode.Callback2() {
                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    boolean ret = wrapped.onPrepareActionMode(mode, menu);
                    // Removes index 1 repeatedly, so a four-item menu ends with only item 0; an
                    // empty or one-item menu is untouched. This runs after the delegate, so items
                    // it added are removed too.
                    while (menu.size() > 1) {
                        menu.removeItem(menu.getItem(1).getItemId());
                    }
                    return ret;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return wrapped.onActionItemClicked(mode, item);
                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return wrapped.onCreateActionMode(mode, menu);
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    wrapped.onDestroyActionMode(mode);
                }

                @Override
                public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
                    wrapped.onGetContentRect(mode, view, outRect);
                }
            };
        }

        // Callbacks that are not Callback2 come back unchanged, as they do on every other device.
        return callback;
    }
}
