/*
 * Plain holder of public mutable message attributes with no logic. Every field stays zero, false
 * or null until set.
 */
package unnamed;

import java.util.Map;

public class MessageData {
    public byte category;

    public boolean cached;

    public byte priority;

    public boolean ready;

    public boolean enabled;

    public boolean visible;

    public boolean secure;

    public boolean compressed;

    public boolean retryable;

    public String url;

    public String method;

    public String extra;

    public Map<String, String> headers;

    public byte[] payload;

    public long duration;

    public long timestamp;
}
