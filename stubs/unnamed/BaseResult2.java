// Stand-in for the KNB web container adapter's base bridge result (the adapter is not in this build): the
// status, code and message every answer of a built-in bridge method carries, written as the page's JSON.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A built-in bridge method's answer.
 */
public class BaseResult2 {
    public String result;
    public String errorMsg;
    public String status;
    public int errorCode;

    /** Writes the answer's fields into jResult. */
    public void writeToJSON(JSONObject jResult) {
        try {
            jResult.put("result", result);
            jResult.put("errorMsg", errorMsg);
            jResult.put("status", status);
            jResult.put("errorCode", errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Returns the answer as a new JSON object. */
    public JSONObject writeToJSON() {
        JSONObject jObj = new JSONObject();
        writeToJSON(jObj);
        return jObj;
    }
}
