/*
 * Sends messages to AppLogger2 under a fixed tag, with each message led by the logger's prefix in
 * square brackets. The two methods that take a throwable pass it on.
 */
package unnamed;

class TaggedLogger {
    private final String tag;
    private final String prefix;

    public TaggedLogger(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix;
    }

    private String addPrefix(String msg) {
        // For prefix "net" and message "ok" this gives "[net]ok", with no space after the bracket.
        return "[" + prefix + "]" + msg;
    }

    public void logVerbose(String msg) {
        AppLogger2.debug(tag, addPrefix(msg));
    }

    public void logWarning(String msg, Throwable throwable) {
        AppLogger2.error(tag, addPrefix(msg), throwable);
    }

    public void logDebug(String msg) {
        AppLogger2.info(tag, addPrefix(msg));
    }

    public void logInfo(String msg) {
        AppLogger2.verbose(tag, addPrefix(msg));
    }

    public void logError(String msg, Throwable throwable) {
        AppLogger2.warn(tag, addPrefix(msg), throwable);
    }
}
