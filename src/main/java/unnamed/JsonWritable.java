/*
 * Contract for objects that can write themselves out as an org.json JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonWritable {
    JSONObject writeToJSON();
}
