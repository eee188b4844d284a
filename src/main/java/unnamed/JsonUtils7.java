package unnamed;

/**
 * Text for JSON failures of MSI APIs.
 */
public final class JsonUtils7 {

    private JsonUtils7() {
    }

    /**
     * The log line for a JSON failure in the named API: the API's name and the exception with its
     * stack trace.
     */
    public static String formatException(String apiName, Exception e) {
        return apiName + " json error: " + LogUtil.stackTraceOf(e);
    }
}
