/*
 * Supplies fixed defaults for a ComboSkuQuery filter: empty lists for both list defaults,
 * FilterType.FILTER as the mode, and false for checked, enabled and visible. Every method ignores
 * its argument.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class FilterDefaultsKt {
    public static List defaultList(ComboSkuQuery skuQuery) {
        return Collections.emptyList();
    }

    public static List defaultItems(ComboSkuQuery skuQuery) {
        return Collections.emptyList();
    }

    public static FilterType defaultMode(ComboSkuQuery skuQuery) {
        return FilterType.FILTER;
    }

    public static Boolean defaultChecked(ComboSkuQuery filter) {
        return false;
    }

    public static Boolean defaultEnabled(ComboSkuQuery filter) {
        return false;
    }

    public static Boolean defaultVisible(ComboSkuQuery filter) {
        return false;
    }
}
