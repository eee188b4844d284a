/*
 * Holds a key, a value and a React Native options map, each set once; the map reference is kept as
 * passed.
 */
package unnamed;

import com.facebook.react.bridge.ReadableMap;

public class ReactBridgeParams {
    public final String key;
    public final String value;
    public final ReadableMap options;

    public ReactBridgeParams(String key, String value, ReadableMap options) {
        this.key = key;
        this.value = value;
        this.options = options;
    }
}
