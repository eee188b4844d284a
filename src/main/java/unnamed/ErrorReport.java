/*
 * Builds a small JSON error payload from two fixed fields, a code and a source key, plus the
 * message given at construction.
 */
package unnamed;

import com.meituan.mars.android.libmain.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReport {

    private String appCode = "1q2w3e4r";
    private String source = "LogDroidSDK";
    private String message;

    public ErrorReport(String message) {
        this.message = message;
    }

    public String toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt("code", this.appCode);
            jSONObject.putOpt("key", this.source);
            jSONObject.putOpt("message", this.message);
            // The JSON string has the keys code, key and message; putOpt leaves out any key whose
            // value is null, such as a null message.
            return jSONObject.toString();
        } catch (JSONException e) {
            LogUtils.log(getClass(), e);
            // If the JSON object rejects a value, the exception is logged and null is returned
            // instead of a string.
            return null;
        }
    }
}
