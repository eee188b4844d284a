/*
 * Callback taking a source string, an md5 string, request options and a handled JSON object.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(String src, String md5, RequestOptions reqOpts, JSONObject handledJson);
}
