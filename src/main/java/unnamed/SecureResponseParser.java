/*
 * Extracts the accessCode, fakeMobile and exp values from an encrypted JSON response.
 * parseAccessCode takes the "obj" string and passes it to decryptData. decryptData unwraps it with
 * a cipher key that is itself decrypted from the "aesKey" field. The decrypted JSON then supplies
 * the three values.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class SecureResponseParser {

    public static TimedEntry parseAccessCode(String json, String key) throws Throwable {
        JSONObject jSONObject = new JSONObject(json);
        jSONObject.optInt("code");
        jSONObject.optString("msg");
        jSONObject.optInt("status");
        String temp = jSONObject.optString("obj");
        jSONObject.optString("seq");
        // decryptData yields null for an empty "obj" or any failure; parseAccessCode declares
        // Throwable, so parse errors below reach the caller.
        temp = decryptData(temp, key);
        jSONObject = new JSONObject(temp);
        // Missing keys give "" from optString and 0 from optLong rather than failing.
        String accessCode = jSONObject.optString("accessCode");
        String fakeMobile = jSONObject.optString("fakeMobile");
        long expireTimestamp = jSONObject.optLong("exp");
        return new TimedEntry(accessCode, fakeMobile, expireTimestamp);
    }

    public static String decryptData(String data, String key) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject(data);
            String dec = KeyCipher.decrypt(jSONObject.optString("aesKey"), key);
            // The first 16 characters of the decrypted key are the key, the rest the IV
            return AesCipher.decrypt(jSONObject.optString("data"), dec.substring(0, 16), dec.substring(16));
        } catch (Throwable th) {
            return null;
        }
    }
}
