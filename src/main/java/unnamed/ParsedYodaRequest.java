/*
 * Parses a JSON string into a request only when it carries yodaCode 406, yodaReady "native" and a
 * non-empty customData.requestCode. Any other input, including malformed JSON, yields null rather
 * than an exception. The two check methods re-test the stored fields, so an instance made with the
 * no-argument constructor (yodaCode -1) fails both.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ParsedYodaRequest {
    public int yodaCode = -1;
    public String requestCode = null;
    public String yodaReady = null;
    /**
     * parse never sets this, so it is 0 on every parsed request.
     */
    public int attempts;
    public ParsedYodaRequest() {
    }

    public static ParsedYodaRequest parse(String str) {
        if (TextUtils.isEmpty(str)) return null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (!jsonObject.has("yodaCode")) return null;
            int yc = jsonObject.getInt("yodaCode");
            if (yc != 406) return null;
            // With no yodaReady key this is null, which fails the "native" comparison below.
            String yr = jsonObject.optString("yodaReady", null);
            if (!"native".equals(yr)) return null;
            if (!jsonObject.has("customData")) return null;
            JSONObject customData = jsonObject.getJSONObject("customData");
            if (customData == null) return null;
            if (!customData.has("requestCode")) return null;
            String rc = customData.getString("requestCode");
            if (TextUtils.isEmpty(rc)) return null;
            ParsedYodaRequest request = new ParsedYodaRequest();
            request.yodaCode = yc;
            request.requestCode = rc;
            request.yodaReady = yr;
            return request;
        } catch(Exception e) {
            return null;
        }
    }

    public boolean isNativeRequest() {
        return yodaCode == 406 && "native".equals(yodaReady) && !TextUtils.isEmpty(requestCode);
    }

    /**
     * Unlike isNativeRequest, this ignores yodaReady.
     */
    public boolean hasRequestCode() {
        return yodaCode == 406 && !TextUtils.isEmpty(requestCode);
    }
}
