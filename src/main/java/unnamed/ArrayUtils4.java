/*
 * Wraps an array as a fixed-size List that stays backed by it.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

class ArrayUtils4 {
    static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
