/*
 * Treats a null list the same as an empty one.
 */
package unnamed;

import java.util.List;

public final class ListUtils4 {
    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }
}
