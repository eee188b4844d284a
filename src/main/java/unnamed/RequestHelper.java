package unnamed;

/**
 * Reports the upload agent's codes, tags and events; this build writes them to the IM log.
 */
public class RequestHelper {
    /**
     * Reports a result code.
     */
    public static void reportCode(short code) {
        ImLog.logInfoFormat("AgentReport code=%d", code);
    }

    /**
     * Reports a tag.
     */
    public static void reportTag(String tag) {
        ImLog.logInfoFormat("AgentReport tag=%s", tag);
    }

    /**
     * Reports an event: its code, category, action and value.
     */
    public static void reportEvent(long nCode, String category, String action, String value) {
        ImLog.logInfoFormat("AgentReport event=%d,%s,%s,%s", nCode, category, action, value);
    }
}
