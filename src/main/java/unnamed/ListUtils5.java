/*
 * Wraps one object in a single-element list built by ListUtils8.
 */
package unnamed;

import java.util.List;

public final class ListUtils5 {

    public static List asList(Object object) {
        return ListUtils8.asUnmodifiableList(new Object[]{object});
    }
}
