// Stand-in for the IM SDK's log line formatter (the IM SDK is not in this build).
package unnamed;

/**
 * Builds one log line from a level label, a format string and its arguments.
 */
public final class LogFormatter {
    private LogFormatter() {
    }

    /**
     * Returns "label: message" (just the message without a label) with the arguments formatted in;
     * a null message gives an empty text.
     */
    public static String format(String label, String message, Object... args) {
        String text = message == null ? "" : args == null || args.length == 0 ? message : String.format(message, args);
        return label == null ? text : label + ": " + text;
    }
}
