/*
 * Exposes compareNullable, which takes two possibly null Comparable values and returns the result
 * of xg1.a for them.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class ComparableUtilKt extends zg1 {
    public static int compareNullable(@Nullable Comparable comparable, @Nullable Comparable comparable2) {
        return xg1.a(comparable, comparable2);
    }
}
