/*
 * Treats a null list and an empty list alike, returning true for both.
 */
package unnamed;

import java.util.List;

public class CollectionUtils3 {
    public static <T> boolean isNullOrEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }
}
