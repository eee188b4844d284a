/*
 * Wraps a JSONObject and offers lenient getters. When the wrapper holds no object, or the key is
 * absent or JSON null, each getter returns a default (false, 0, null or an empty string) instead
 * of throwing. A present value is read with the strict getter, so a value that cannot be
 * converted, such as "abc" read by optInt, still throws JSONException.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {
    private JSONObject json;

    /**
     * Any parse failure, including null or malformed text, leaves the wrapper empty rather than
     * throwing.
     */
    public JsonWrapper(String jsonStr) {
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception ignore) {
            json = null;
        }

    }

    public JsonWrapper(JSONObject jsonObject) {
        json = jsonObject;
    }

    public boolean optBoolean(String key) throws JSONException {
        if (isEmpty() || json.isNull(key) || !json.has(key)) {
            return false;
        }
        return json.getBoolean(key);
    }

    public int optInt(String key) throws JSONException {
        if (isEmpty() || json.isNull(key) || !json.has(key)) {
            return 0;
        }
        return json.getInt(key);
    }
    
    public JSONArray optJsonArray(String key) throws JSONException {
        if (isEmpty() || json.isNull(key) || !json.has(key)) {
            return null;
        }
        return json.getJSONArray(key);
    }
    
    public JSONObject optJsonObject(String key) throws JSONException {
        if (isEmpty() || json.isNull(key) || !json.has(key)) {
            return null;
        }
        return json.getJSONObject(key);
    }
    
    /**
     * A present value that is not an object makes getJSONObject throw JSONException.
     */
    public JsonWrapper optJsonWrapper(String key) throws JSONException {
        if (isEmpty() || json.isNull(key) || !json.has(key)) {
            return null;
        }
        return new JsonWrapper(json.getJSONObject(key));
    }
    
    public long optLong(String key) throws JSONException {
        if (isEmpty() || json.isNull(key) || !json.has(key)) {
            return 0l;
        }
        return json.getLong(key);
    }
    
    public String optString(String key) throws JSONException {
        if (isEmpty() || json.isNull(key) || !json.has(key)) {
            return "";
        }
        return json.getString(key);
    }
    
    /**
     * Empty only when the string constructor failed to parse or a null object was passed in.
     */
    public boolean isEmpty() {
        return json == null;
    }
}
