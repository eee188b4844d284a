package unnamed;

/**
 * Defaults for the absent values of a server answer: 0 for a number, "" for a text.
 */
public final class ValueDefaults {

    private ValueDefaults() {
    }

    public static int idOrDefault(Integer id) {
        return id != null ? id : 0;
    }

    public static String textOrEmpty(String text) {
        return text != null ? text : "";
    }

    public static long numberOrDefault(Long number) {
        return number != null ? number : 0L;
    }
}
