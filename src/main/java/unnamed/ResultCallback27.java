/*
 * Callback that receives either a JSON result or a failure code with message.
 */
package unnamed;

import org.json.JSONObject;

public interface ResultCallback27 {
    void onSuccess(JSONObject json);

    void onFail(int code, String info);

}
