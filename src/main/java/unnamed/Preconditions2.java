/*
 * Static guard checks that throw an unchecked exception when a condition fails, either with no
 * message or with String.valueOf(message), and that otherwise return the checked value where there
 * is one.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

public final class Preconditions2 {

    public static String requireNonEmpty(String text) {
        // Rejects null as well as "".
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException();
        }
        return text;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentMessage(boolean condition, Object message) {
        if (!condition) {
            // A null message becomes the text "null".
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * Half-open range: with start 0 and end 3, indexes 0 to 2 pass and 3 throws.
     */
    public static int checkIndex(int index, int start, int end) {
        if (index < start || index >= end) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }

    public static <T> T requireNonNull(T obj) {
        return Objects.requireNonNull(obj);
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateMessage(boolean state, Object message) {
        if (!state) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

}
