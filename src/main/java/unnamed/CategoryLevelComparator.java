/*
 * Orders CateHierarchyTO objects by categoryLevel using Kotlin's compareValues, which sorts a null
 * level first; arguments of any other type fail the cast.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.CateHierarchyTO;

import java.util.Comparator;

public final class CategoryLevelComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((CateHierarchyTO) first).getCategoryLevel(), ((CateHierarchyTO) second).getCategoryLevel());
    }
}
