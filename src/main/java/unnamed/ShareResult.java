/*
 * Serializes a share result to JSON. It adds channel ids and share destinations to the inherited
 * result, errorMsg, status and errorCode fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：分享结果协议类
 *
 */
public class ShareResult extends BaseResult2 {
    // 分享渠道 id
    public int channel;
    // 分享渠道 id v2
    public int channelV2;
    public String sharedTo;
    // 分享目标
    public String shareTarget;

    @Override
    public void writeToJSON(JSONObject jResult) {
        try {
            // Fields written before a JSONException stay in the object. A null sharedTo or
            // shareTarget leaves its key out, since org.json's put removes a key given null.
            jResult.put("result", result);
            jResult.put("errorMsg", errorMsg);
            jResult.put("status", status);
            jResult.put("errorCode", errorCode);
            jResult.put("channel", channel);
            jResult.put("channelV2", channelV2);
            jResult.put("sharedTo", sharedTo);
            jResult.put("shareTarget", shareTarget);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject writeToJSON() {
        JSONObject jObj = new JSONObject();
        // The no-argument form fills a fresh object through the same method.
        writeToJSON(jObj);
        return jObj;
    }
}
