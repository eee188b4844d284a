/*
 * Null-tolerant comparison, equality and hashing helpers, where null orders before any non-null
 * value.
 */
package unnamed;

import java.util.Arrays;

public class CompareUtils {

    public static <T extends Comparable<T>> int compareNullSafe(T a, T b) {
        // Two nulls, or the same reference, compare as 0.
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }

    /**
     * Input params must be even. Error mayOccur if param is not even.
     */
    public static int compareAll(Comparable... values) {
        if (values.length == 0) return 0;
        if (values.length % 2 != 0) throw new IllegalArgumentException("The number of params must be even.");

        for (int i = 0; i < values.length; i+= 2) {
            Comparable a = values[i];
            Comparable b = values[i+1];
            // Pairs that hold the same reference are skipped.
            if (a != b) return compareNullSafe(a, b);
        }
        return 0;
    }
    
    public static boolean equalsNullSafe(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hashAll(Object... values) {
        // Depends on order, so hashAll(a, b) and hashAll(b, a) usually differ.
        return Arrays.hashCode(values);
    }

}
