/*
 * No-op helpers for select view item listeners: isItemDisabled always returns false, and the bind
 * and update methods do nothing.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.NGSelectView;

public final class SelectViewHelper {
    public static boolean isItemDisabled(NGSelectView.ItemClickListener item) {
        return false;
    }

    public static void bindItem(NGSelectView.ItemClickListener item, int position) {

    }

    public static void updateItem(NGSelectView.ItemClickListener item, int position) {

    }
}
