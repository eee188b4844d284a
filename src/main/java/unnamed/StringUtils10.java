package unnamed;

/**
 * String checks of the chat SDK: emptiness, equality, containment and lenient number parsing.
 */
public final class StringUtils10 {

    private StringUtils10() {
    }

    /**
     * Whether the text is null or has no characters.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Whether both are null or both hold the same characters.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Whether the text equals one of the candidates.
     */
    public static boolean equalsAny(String text, String... candidates) {
        if (candidates != null) {
            for (String candidate : candidates) {
                if (isEqual(text, candidate)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether text holds part; false when either is null.
     */
    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    /**
     * Whether a non-empty query is found in one of the values.
     */
    public static boolean matchesAny(String query, String... values) {
        if (isEmpty(query) || values == null) {
            return false;
        }
        for (String value : values) {
            if (contains(value, query)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The number the text holds, or null when it holds none.
     */
    public static Long parseLong(String text) {
        if (isEmpty(text)) {
            return null;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
