// Stand-in for the KNB/Titans web container's JsBridgeResult (not served here): a bridge answer made of
// named properties.
package com.dianping.titans.js;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bridge answer whose properties go to the page as one JSON object.
 */
public class JsBridgeResult {
    private final JSONObject json = new JSONObject();

    /** Sets the named property. */
    public void putProperty(String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException ignored) {
            // names are never null
        }
    }

    /** Returns the properties as JSON. */
    public JSONObject toJSONObject() {
        return json;
    }
}
