/*
 * Small helpers for map and JSON lookups.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public class JsonUtils4 {
	public static String getStringValue(Map map, String key) {
		// The key is lower-cased before lookup, and a missing key yields the string "null".
		return String.valueOf(map.get(key.toLowerCase()));
	}
	public static boolean hasSameLayerCode(JSONObject jsonObject) {
		if (null == jsonObject){
			return false;
		}
		return jsonObject.has("sameLayerCode");
	}
}
