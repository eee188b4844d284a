package unnamed;

/**
 * Reports events, event details and errors.
 */
public interface EventLogger {

    /**
     * Reports an event.
     */
    void logEvent(String category, String action, int nonInt, String name);

    /**
     * Reports an event with more details.
     */
    void logDetail(String category, String action, String name, int nonInt, String key, String value, String params);

    /**
     * Reports an error.
     */
    void logError(String category, String name, String key, String params);

}
