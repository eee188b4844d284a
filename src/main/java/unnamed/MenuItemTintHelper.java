/*
 * Static helpers that set menu item properties on any MenuItem. A SupportMenuItem receives each
 * call through its own method on every API level. A plain framework item is updated only on API 26
 * (Build.VERSION_CODES.O) and above; below that the call is dropped without error.
 * setActionProvider has no framework fallback: it logs a warning and returns the item untouched.
 */
package unnamed;

import android.support.v4.view.ActionProvider;
import android.support.v4.internal.view.SupportMenuItem;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

public final class MenuItemTintHelper {

    /**
     * Returns whatever setSupportActionProvider returns for support items. For any other item the
     * provider is never applied, whatever the API level.
     */
    public static MenuItem setActionProvider(MenuItem item, ActionProvider actionProvider) {
        if (item instanceof SupportMenuItem) {
            return ((SupportMenuItem) item).setSupportActionProvider(actionProvider);
        } else {
            Log.w("MenuItemCompat", "setActionProvider: item does not implement SupportMenuItem; ignoring");
            return item;
        }
    }


    /**
     * The modifier mask is passed through unchanged. Below API 26 a plain item keeps its existing
     * shortcut, because the framework setter that takes modifiers exists only from O.
     */
    public static void setAlphabeticShortcut2(MenuItem item, char alphaChar, int alphaModifiers) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setAlphabeticShortcut(alphaChar, alphaModifiers);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }

            item.setAlphabeticShortcut(alphaChar, alphaModifiers);
        }
    }

    public static void setContentDescription2(MenuItem item, CharSequence contentDescription) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setContentDescription(contentDescription);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }

            item.setContentDescription(contentDescription);
        }
    }

    /**
     * Tint list and tint mode are set by separate calls, and on a plain item below O neither is
     * applied.
     */
    public static void setIconTintList2(MenuItem item, ColorStateList iconTintList) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintList(iconTintList);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }

            item.setIconTintList(iconTintList);
        }
    }

    public static void setIconTintMode2(MenuItem item, PorterDuff.Mode iconTintMode) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintMode(iconTintMode);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }

            item.setIconTintMode(iconTintMode);
        }
    }

    public static void setNumericShortcut2(MenuItem item, char numericChar, int numericModifiers) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setNumericShortcut(numericChar, numericModifiers);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }

            item.setNumericShortcut(numericChar, numericModifiers);
        }
    }

    /**
     * Below O a plain item keeps no tooltip from this call.
     */
    public static void setTooltipText2(MenuItem item, CharSequence tooltipText) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setTooltipText(tooltipText);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }

            item.setTooltipText(tooltipText);
        }
    }
}
