/*
 * Wraps one object in a one-element list built by ListUtils8.
 */
package unnamed;

import java.util.List;

public final class ListFactory {
    public static List wrapAsList(Object obj) {
        return ListUtils8.asUnmodifiableList(new Object[]{obj});
    }
}
