/*
 * Wraps a name and message pair and serializes it as a JSON object with keys "name" and "msg",
 * yielding an empty string if building it throws.
 */
package unnamed;

import org.json.JSONObject;

public class JsonMessage {
    public String name;
    public String msg;

    public JsonMessage(String name, String msg) {
        this.name = name;
        this.msg = msg;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("msg", msg);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }
}
