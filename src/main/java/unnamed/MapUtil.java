/*
 * Puts a key/value into a HashMap unless the map is null or, without overwrite, the key already
 * exists.
 */
package unnamed;

import java.util.HashMap;

public class MapUtil {
    public static void putValue(HashMap<String, String> map, String key, String value, boolean overwrite) {
        if (map == null) {
            return;
        }

        if (overwrite || !map.containsKey(key)) {
            map.put(key, value);
        }
    }
}
