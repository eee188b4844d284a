package unnamed;

/**
 * String checks the message handlers use on message fields.
 */
public final class StringUtils7 {
    /**
     * The longest field text a message may carry. This build's choice: the tree states no limit.
     */
    public static final int MAX_LENGTH = 10000;

    private StringUtils7() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isTooLong(String text) {
        return text != null && text.length() > MAX_LENGTH;
    }

    /**
     * Text that can't be sent: here, text over the length limit (this build's choice).
     */
    public static boolean isInvalid(String text) {
        return isTooLong(text);
    }
}
