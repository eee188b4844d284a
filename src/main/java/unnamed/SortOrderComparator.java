/*
 * Orders tab configurations ascending by their order value; the type parameter T is not used.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SortOrderComparator<T> implements Comparator<TabRegistry.TabConfig> {
    @Override
    public final int compare(TabRegistry.TabConfig lhs, TabRegistry.TabConfig rhs) {
        // Kotlin's compareValues treats null as less than any non-null value, so tabs with a null
        // order sort first.
        return ComparisonsKt.compareValues(lhs.getOrder(), rhs.getOrder());
    }
}
