/*
 * Parses a JSON response string into a request only when every check passes: yodaCode equals 406,
 * yodaReady equals "native", and customData.requestCode is non-empty. Any failed check, empty
 * input or JSON error returns null.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class YodaNativeRequest {
  public int yodaCode = -1;
  public String requestCode = null;
  public String yodaReady = null;
  public int status;

  public static YodaNativeRequest parse(String jsonStr) {
    if (TextUtils.isEmpty(jsonStr)) {
      return null;
    }

    try {
      JSONObject json = new JSONObject(jsonStr);

      if (!json.has("yodaCode")) {
        return null;
      }
      int code = json.getInt("yodaCode");
      if (code != 406) {
        return null;
      }

      // optString with a null fallback gives null when the key is absent, and null then fails the
      // equals check below.
      String yodaReady = json.optString("yodaReady", null);
      if (!"native".equals(yodaReady)) {
        return null;
      }

      if (!json.has("customData")) {
        return null;
      }
      JSONObject requestInfoObj = json.getJSONObject("customData");
      if (requestInfoObj == null) {
        return null;
      }

      if (!requestInfoObj.has("requestCode")) {
        return null;
      }
      String requestCode = requestInfoObj.getString("requestCode");
      if (TextUtils.isEmpty(requestCode)) {
        return null;
      }

      YodaNativeRequest yodaNativeRequest = new YodaNativeRequest();
      yodaNativeRequest.yodaCode = code;
      yodaNativeRequest.requestCode = requestCode;
      yodaNativeRequest.yodaReady = yodaReady;

      return yodaNativeRequest;

    } catch (Exception ignored) {
    }

    return null;
  }

  /**
   * Repeats the parse checks on the fields, so any instance returned by parse answers true, while
   * a new instance, with yodaCode -1, answers false.
   */
  public boolean isNativeRequest() {
    return yodaCode == 406 && "native".equals(yodaReady) && !TextUtils.isEmpty(requestCode);
  }
}
