/*
 * Each helper ignores its argument and returns a fixed value: supported, enabled, not hidden, and
 * an empty label and hint.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;

public final class SelectableItemUtilsKt {
    public static boolean isSupported(SelectItem selectableItem) {
        return true;
    }

    public static boolean isEnabled(SelectItem selectableItem) {
        return true;
    }

    public static String getLabel(SelectItem selectableItem) {
        return "";
    }

    public static String getHint(SelectItem selectableItem) {
        return "";
    }

    public static boolean isHidden(SelectItem selectableItem) {
        return false;
    }
}
