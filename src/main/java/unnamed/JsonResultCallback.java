/*
 * Receives either a parsed JSON result or an error code with its cause and JSON context.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonResultCallback {

    /**
     * @param result JSON format
     */
    void onSuccess(JSONObject result) throws JSONException;


    void onError(String errorCode, Throwable error, JSONObject context);
}
