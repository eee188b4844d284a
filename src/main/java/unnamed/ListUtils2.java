/*
 * List helpers: toArrayList returns null for a null array and otherwise a resizable ArrayList copy
 * of it; isEmpty treats null like an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListUtils2 {
    @SafeVarargs
    public static <T> List<T> toArrayList(T... array) {
        if (array == null) {
            return null;
        }

        return new ArrayList<>(Arrays.asList(array));
    }

    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }
}
