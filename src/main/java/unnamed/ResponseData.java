/*
 * Plain mutable holder made of public fields for a code, message, raw bytes, JSON extras, flags
 * and key/tag/value strings, with no logic of its own.
 */
package unnamed;

import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ResponseData {
    public JSONObject extras;
    public byte[] data;
    public String message;
    public boolean cached;
    public boolean enabled;
    public int code;
    public String key;
    public String tag;
    public String value;
    public int count;
}
