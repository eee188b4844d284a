/*
 * Orders guide items by priority, highest first: b's priorityID value is compared before a's, so
 * larger values sort first.
 */
package unnamed;

import java.util.Comparator;

public final class GuideComparator<T> implements Comparator {
    @Override
    public final int compare(final Object a, final Object b) {
        return ComparableUtilKt.compareNullable(((RmsGuideItem) b).getPriorityID().getValue(), ((RmsGuideItem) a).getPriorityID().getValue());
    }
}
