package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions in the form compiled Kotlin calls them with default arguments: the
 * last two parameters are the mask of the arguments left at their default (bit n for the n-th
 * parameter after the receiver, counting from 1) and an unused marker. A masked argument takes
 * the function's default instead of the placeholder passed.
 */
public final class StringUtils6 {

    private StringUtils6() {
    }

    /** Whether {@code text} contains {@code other}; ignoreCase defaults to false (bit 2). */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }

    /** Whether {@code text} ends with {@code suffix}; ignoreCase defaults to false (bit 2). */
    public static boolean endsWith(CharSequence text, CharSequence suffix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.endsWith(text, suffix, (mask & 2) == 0 && ignoreCase);
    }

    /** Whether {@code text} starts with {@code prefix}; ignoreCase defaults to false (bit 2). */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }

    /** Whether both strings are equal (both null counts as equal), optionally ignoring case. */
    public static boolean equals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    /**
     * The first index of {@code other} in {@code text} from {@code startIndex}, or -1; startIndex
     * defaults to 0 (bit 2), ignoreCase to false (bit 4).
     */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask,
            Object marker) {
        return StringsKt.indexOf(text, other, (mask & 2) == 0 ? startIndex : 0, (mask & 4) == 0 && ignoreCase);
    }

    /** Whether the text is empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The text without {@code suffix} at its end, or the text itself when it does not end so. */
    public static CharSequence removeSuffix(CharSequence text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /**
     * {@code text} with every {@code oldValue} replaced by {@code newValue}; ignoreCase defaults
     * to false (bit 4).
     */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask,
            Object marker) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }

    /**
     * The parts of {@code text} between the delimiters; ignoreCase defaults to false (bit 2), limit
     * (0: no limit) to 0 (bit 4).
     */
    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask,
            Object marker) {
        return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) == 0 ? limit : 0);
    }

    /**
     * The part before the first {@code delimiter}; without one, {@code missing}, which defaults to
     * the whole text (bit 2).
     */
    public static String substringBefore(String text, String delimiter, String missing, int mask, Object marker) {
        return StringsKt.substringBefore(text, delimiter, (mask & 2) == 0 ? missing : text);
    }

    /** The part after the last {@code delimiter}; without one, {@code missing}. */
    public static String substringAfterLast(String text, String delimiter, String missing) {
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** The decimal number in the text, or null when it is none. */
    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** The decimal number in the text, or null when it is none. */
    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }

    /** The UTF-8 bytes of the text. */
    public static byte[] toByteArray(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
