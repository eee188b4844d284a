/*
 * Callback that receives a payload together with its tag, category, key, value, context and error
 * text, and may throw JSONException while handling it.
 */
package unnamed;

import org.json.JSONException;

public interface JsonPayloadListener extends JsonCallback {
    void onPayloadReceived(String tag, String category, String key, String value, String statContext, String errorMsg, String payload) throws JSONException;
}
