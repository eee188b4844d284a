/*
 * Callback that receives one key and its value as strings per call.
 */
package unnamed;

public interface KeyValueListener {
    void onKeyValue(String key, String value);
}
