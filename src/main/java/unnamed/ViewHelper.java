/*
 * Static helpers with no effect: bindView leaves the view untouched, and getLabel returns an empty
 * string for any handler.
 */
package unnamed;

import android.view.View;

public final class ViewHelper {

    public static void bindView(ItemActionHandler itemActionHandler, View view) {
    }

    public static String getLabel(ItemActionHandler itemActionHandler) {
        return "";
    }
}
