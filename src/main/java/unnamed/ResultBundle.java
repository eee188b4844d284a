/*
 * A mutable holder for a result code, a JSON body, raw bytes and a message.
 */
package unnamed;

import org.json.JSONObject;

public class ResultBundle {
    public int code;
    public JSONObject body;
    public byte[] data;
    public String message;
}
