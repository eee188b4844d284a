/*
 * Contract for a filter that tests session items and also supplies a priority and a comparator.
 */
package unnamed;

import java.util.Comparator;

public interface ItemFilter {
    boolean matches(SessionItem item);

    int getPriority();

    Comparator getComparator();
}
