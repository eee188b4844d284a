/*
 * Null-tolerant equality and combined hashing via java.util.Objects; a null varargs array hashes
 * to 0.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.Objects;

public class ObjectUtils {
    public static boolean isEqual(@Nullable Object a, @Nullable Object b) {
        return Objects.equals(a, b);
    }

    public static int hashAll(@Nullable Object... objects) {
        return Objects.hash(objects);
    }
}
