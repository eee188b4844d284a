/*
 * Copies a JSON object's "params" string into a field; null input is only logged.
 */
package unnamed;

import org.json.JSONObject;

public class JsonParamsBean {
    public String params;

    void parse(final JSONObject json) {
        if (json == null) {
            AppLogger4.logDebug(JsonParamsBean.class, "parse:: json is null");
            return;
        }
        params = json.optString("params");
    }
}
