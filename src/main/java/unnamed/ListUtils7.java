/*
 * Wraps the element in a one-slot array and hands it to ListUtils8.asUnmodifiableList.
 */
package unnamed;

import java.util.List;

public final class ListUtils7 {
    public static List singletonList(final Object element) {
        return ListUtils8.asUnmodifiableList(new Object[]{element});
    }
}
