package unnamed;

import org.json.JSONObject;

/**
 * Types and log text of the map SDK's sniffer reports.
 */
public class SnifferLog {

    public static final class Type {
        /** Loading the engine's native library; the name is this build's choice. */
        public static final String LIBRARY_LOAD = "library_load";
    }

    /** The log text of one report: the message as JSON. */
    public static String build(String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("msg", message);
        } catch (Exception e) {
            // put only fails for a null key
        }
        return json.toString();
    }
}
