/*
 * Builds the signed query data for an authentication request, and also serves as a serializable
 * holder for one request's url, method, params, extra params and files. buildBody gathers app and
 * device details into a body string and hands it to buildSignedUrl. That method encrypts the body
 * with a key and iv, encrypts the key and iv with a public key, and returns both ciphertexts
 * joined to a digest of a query string. The static helpers read app details through DeviceInfo4
 * and SdkUtils, using the context held by AppContextHolder, so that context must be available
 * before they run.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;
import java.util.TreeMap;

public class ApiRequest2 implements Serializable {
    private String url;
    /**
     * Defaults to "GET"; setMethod ignores null or empty input, so the method can be changed but
     * never cleared.
     */
    private String method = "GET";
    /**
     * A TreeMap keeps keys in sorted order, so encodeParams writes them alphabetically.
     */
    private TreeMap<String, Object> params;
    private HashMap<String, Object> extraParams;
    private ArrayList<File> files;

    /**
     * One shared SecureRandom instance serves every generateNonce call.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * Returns the package name reported by DeviceInfo4; buildBody sends it in the "pk" field.
     */
    public static String getAppId() {
        return DeviceInfo4.getInstance(AppContextHolder.getContext()).getPackageName();
    }

    /**
     * Returns the app name reported by DeviceInfo4; buildBody sends it in the "n" field.
     */
    public static String getDeviceNo() {
        return DeviceInfo4.getInstance(AppContextHolder.getContext()).getAppName();
    }

    public static String getServerUrl() {
        return "https://auth.wosms.cn/dro/netm/v1.0/qc";
    }

    public static String generateNonce() {
        String toReturn = "";
        for (int i = 0; i < 32; ++i) {
            // each iteration draws a new number from a cryptographic random source
            int rand = NONCE_RANDOM.nextInt(62);
            rand = rand % 62;
            if (rand < 26) {
                rand += 97;
                toReturn = toReturn + rand;
            } else if (rand < 52) {
                rand += 65;
                toReturn = toReturn + (rand - 26);
            } else {
                rand += 48;
                rand -= 26;
                toReturn = toReturn + (rand - 26);
            }
        }
        return toReturn;
    }

    /**
     * Uses ":::" as the separator, for example join("a", "b") gives "a:::b".
     */
    public static String join(String first, String second) {
        return first.concat(":::").concat(second);
    }

    /**
     * Joins left to right, so join3("a", "b", "c") gives "a:::b:::c".
     */
    public static String join3(String first, String second, String third) {
        return join(join(first, second), third);
    }

    /**
     * The sdk block holds fixed values, the imei and sim lists are always empty, and "r" carries
     * the current time in milliseconds. The app block takes its values from the getters above, and
     * the whole string goes to buildSignedUrl.
     */
    public static String buildBody(String apiKey, String publicKey, String key, String iv) {
        String privateIp = getPrivateIp();
        String versionCode = String.valueOf(getAppVersionCode());
        String versionName = getAppVersion();
        String md5 = getAppMd5();
        String packageName = getAppId();
        String appName = getDeviceNo();
        int sdkCode = 47;
        String timestamp = String.valueOf(System.currentTimeMillis());
        String body = "{app:{\"c\":" + versionCode + ",\"md5\":\"" + md5 + "\", \"n\":\"" + appName + "\",\"pk\":\"" + packageName + "\",\"v\":\"" + versionName + "\"},sdk: {\"c\":" + sdkCode + ",\"cm\":\"CUCC\",\"n\":\"SDKFactory\",\"v\":\"安卓4.0.3开放版Z21041415\"},device:{\"imei\":[],\"os\":\"Android\"},sim:[],data:{\"r\":" + timestamp + ",\"serviceType\":0,\"privateIp\":\"" + privateIp + "\",\"compatible\":\"2\",\"newVersion\":\"10\"}}";
        // Arguments are reordered here: buildSignedUrl takes publicKey last.
        return buildSignedUrl(body, apiKey, key, iv, publicKey);
    }

    /**
     * Returns encryptedParams, paramsKey and the query digest joined with ":::". With apiKey "K",
     * params "P" and paramsKey "Q", the digested query is
     * "K/dro/netm/v1.0/qc?apiKey=K&params=P&paramsKey=Q". The values go into the query without URL
     * encoding.
     */
    public static String buildSignedUrl(String body, String apiKey, String key, String iv, String publicKey) {
        String encryptedParams = sign(body, key, iv);
        // If encryption fails this throws an IllegalStateException carrying the cipher's cause.
        String paramsKey = encrypt(publicKey, concat2(key, iv));
        String query = concat2(concat2(concat2(concat2(concat2(concat2(concat2(concat2(concat2(concat2(concat2(concat2(concat2(apiKey, "/dro/netm/v1.0/qc"), "?"), "apiKey"), "="), apiKey), "&"), "params"), "="), encryptedParams), "&"), "paramsKey"), "="), paramsKey);
        return join3(encryptedParams, paramsKey, encode(query));
    }

    public static String concat2(String a, String b) {
        return a.concat(b);
    }

    /**
     * Trims key and iv before ParamsCipher uses them, while buildSignedUrl builds paramsKey from
     * key and iv as they were passed in.
     */
    public static String sign(String data, String key, String iv) {
        return ParamsCipher.encrypt(data, key.trim(), iv.trim());
    }

    /**
     * Returns null for a null map. Entries with a null value or an empty key are skipped. Values
     * are URL-encoded as UTF-8 but keys are not, so {a=1, b="x y"} gives "a=1&b=x+y".
     */
    public static String encodeParams(TreeMap<String, Object> params) {
        StringBuilder builder = null;
        try {
            if (params != null) {
                builder = new StringBuilder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value != null && !TextUtils.isEmpty(key)) {
                        String encoded = URLEncoder.encode(value.toString(), "UTF-8");
                        builder.append(key);
                        builder.append("=");
                        builder.append(encoded);
                        builder.append("&");
                    }
                }
                // Removes the trailing "&". If no entry was appended, this call throws, and the
                // catch turns the result into null.
                builder.deleteCharAt(builder.length() - 1);
            }
        } catch (Exception e) {
            builder = null;
        }

        String result;
        if (builder != null) {
            result = builder.toString();
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Returns SdkUtils.digest of the value; buildSignedUrl applies it to the full query string.
     */
    public static String encode(String value) {
        return SdkUtils.digest(value);
    }

    /**
     * Any Throwable from the cipher is rethrown as an IllegalStateException that keeps the cause.
     */
    public static String encrypt(String key, String data) {
        String result;
        try {
            result = KeyCipher.encrypt(key, data);
        } catch (Throwable e) {
            throw new IllegalStateException("public-key encryption failed", e);
        }

        return result;
    }

    public static String getPrivateIp() {
        return SdkUtils.getPrivateIp();
    }

    public static String getAppMd5() {
        return SdkUtils.getAppMd5(AppContextHolder.getContext());
    }

    public static String getAppVersion() {
        return DeviceInfo4.getInstance(AppContextHolder.getContext()).getVersionName();
    }

    public static int getAppVersionCode() {
        return DeviceInfo4.getInstance(AppContextHolder.getContext()).getVersionCode();
    }

    public final ArrayList<File> getFiles() {
        return this.files;
    }

    public final void setTimeout(int timeout) {
    }

    public final void setMethod(String method) {
        if (!TextUtils.isEmpty(method)) {
            this.method = method;
        }
    }

    public final void setFiles(ArrayList<File> files) {
        this.files = files;
    }

    public final void setExtraParams(HashMap<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public final void setParams(TreeMap<String, Object> params) {
        this.params = params;
    }

    public final TreeMap<String, Object> getParams() {
        return this.params;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getMethod() {
        return this.method;
    }

    public final HashMap<String, Object> getExtraParams() {
        return this.extraParams;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * True only when the list is non-null and holds at least one file.
     */
    public final boolean hasFiles() {
        ArrayList<File> files = this.files;
        return files != null && files.size() != 0;
    }
}
