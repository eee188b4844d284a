package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Text helpers of the Horn config screens.
 */
public class ConfigTextUtils {

    /**
     * A JSON object or array config indented by four spaces for reading; any other text as given.
     */
    public static String format(String config) {
        if (config == null) {
            return null;
        }
        String text = config.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(4);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(4);
            }
        } catch (Exception e) {
            // not JSON: shown as given
        }
        return config;
    }
}
