package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapUtils {
    public static Map<String, Object> toMap(JSONObject json) {
        if (json == null) {
            return null;
        }

        try {
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.get(key));
            }

            return map;
        } catch (JSONException e) {
            LogHub.e(e);
        }

        return null;
    }

    public static JSONObject toJsonObject(Map<String, ? extends Object> map) {
        if (map == null) {
            return null;
        }

        JSONObject json = new JSONObject();
        try {
            for (String key : map.keySet()) {
                json.put(key, map.get(key));
            }
        } catch (JSONException e) {
            LogHub.e(e);
        }

        return json;
    }

    public static String toJsonString(Map<String, ? extends Object> map) {
        JSONObject json = toJsonObject(map);
        return json != null ? json.toString() : null;
    }
}
