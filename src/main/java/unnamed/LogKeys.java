package unnamed;

/**
 * Parameter keys of the smart-support bubble's click and view statistics.
 */
public final class LogKeys {

    private LogKeys() {
    }

    /**
     * Key under which the id of the shown entry toast is logged.
     */
    public static String entryIdKey() {
        return "questionId";
    }

    /**
     * Key under which the 1-based position of the shown entry toast is logged.
     */
    public static String positionKey() {
        return "position";
    }
}
