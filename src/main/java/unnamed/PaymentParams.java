/*
 * Reads a trade number and pay token from JSON; null input leaves both fields unchanged, and
 * missing keys give empty strings.
 */
package unnamed;

import org.json.JSONObject;

public final class PaymentParams implements JsonParam {
    public String tradeNo;
    public String payToken;

    @Override
    public void initParamWithJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        tradeNo = jsonObject.optString("tradeno");
        payToken = jsonObject.optString("paytoken");
    }
}
