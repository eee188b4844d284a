/*
 * Holds a poster image's base64 data, coordinates, local id, orientation and size, and writes them
 * to JSON under keys named after the fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class PosterInfoJson implements JsonWritable {

    public String base64;

    public String latitude;

    public String longitude;

    public String localId;

    public int orientation;

    public int width;

    public int height;

    /**
     * Writes into the caller's object; with org.json, put of a null string removes that key, so
     * unset string fields are simply absent.
     */
    public void fillJson(JSONObject json) {
        try {
            json.put("base64", base64);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("localId", localId);
            json.put("orientation", orientation);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject writeToJSON() {
        // Returns a fresh object each call, filled by fillJson.
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }
}
