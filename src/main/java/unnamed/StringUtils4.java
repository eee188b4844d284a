package unnamed;

/**
 * Null-safe emptiness checks; b and c are the short forms of isEmpty and isNotEmpty.
 */
public class StringUtils4 {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean b(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean c(CharSequence text) {
        return isNotEmpty(text);
    }
}
