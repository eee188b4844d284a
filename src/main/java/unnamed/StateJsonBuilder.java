/*
 * Serialises a state code, the PushClock time and a params object into a JSON string, and
 * buildStateWithUri adds a uriString field. On any exception both methods log through Logger14 and
 * return an empty string.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class StateJsonBuilder {
    private static final String TAG = "rae";

    /**
     * Both methods are static synchronized, so they lock the class and run one call at a time.
     */
    public static synchronized String buildState(Context context, int state, JSONObject params) {
        try {
            JSONObject mobile = new JSONObject();
            mobile.put("state", state);
            mobile.put("time", PushClock.getTime(context));
            mobile.put("params", params);
            return mobile.toString();
        } catch (Exception e) {
            Logger14.error(TAG, e.toString());
            return "";
        }
    }

    public static synchronized String buildStateWithUri(Context context, int state, JSONObject params, String uri) {
        try {
            JSONObject mobile = new JSONObject();
            mobile.put("state", state);
            mobile.put("time", PushClock.getTime(context));
            mobile.put("params", params);
            // JSONObject.put with a null value removes the key, so a null uri leaves uriString
            // out.
            mobile.put("uriString", uri);
            return mobile.toString();
        } catch (Exception e) {
            Logger14.error(TAG, e.toString());
            return "";
        }
    }
}
