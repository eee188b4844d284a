/*
 * Wraps one value in a single-element list built by ListUtils8.
 */
package unnamed;

import java.util.List;

public final class SingletonLists {
    public static List singletonList(Object value) {
        return ListUtils8.asUnmodifiableList(new Object[]{value});
    }
}
