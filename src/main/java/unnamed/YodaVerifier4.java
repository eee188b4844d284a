/*
 * Abstract verification client. Subclasses implement the start, send, upload, validate,
 * raw-request and download calls, each of which reports back through a RetrofitCallback3. This
 * class supplies the shared request parameters: buildParams fills a map with the id, request code,
 * list index, front-end version, fingerprint and accessibility flag, then hands it to
 * AnalyticsHelper2. getInstance returns whatever TaskOwner.getInstance yields.
 */
package unnamed;

import android.content.Context;
import android.net.Network;

import com.meituan.android.yoda.bean.YodaResult;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class YodaVerifier4 {

    /**
     * Read once when the class is initialised, so every request in the process carries the same
     * value.
     */
    protected static final String feVersion = VersionUtil.getVersion();
    /**
     * Starts true. enable sets it back to true with a compare-and-set, which leaves an
     * already-true flag unchanged.
     */
    AtomicBoolean enabled = new AtomicBoolean(true);

    public abstract void startVerify(String requestCode, int id, String yodaReady, String yodaResponse, String biz,
                                     boolean isKnb, final HashMap<String, String> params, RetrofitCallback3<YodaResult> callback);

    public abstract void sendVerify(String requestCode, int id, String listIndex, String yodaReady, String type, boolean isKnb, final HashMap<String, String> params, RetrofitCallback3<YodaResult> callback);

    public abstract void uploadFile(String url, int requestCode, String yodaReady, String yodaResponse, String biz, File fileItem, String paramName, boolean isKnb, HashMap<String, String> params, RetrofitCallback3<YodaResult> callback);

    protected abstract YodaVerifier4 createInternal(Context context);

    public abstract void validate(String yodaResponse, RetrofitCallback3<YodaResult> callback);

    public abstract void sendRequest(Network network, String type, String url, String path, String json, RetrofitCallback3<String> callback, boolean isOutRule);

    public abstract void download(String url, String filePath, RetrofitCallback3<ResponseBody> callback);

    protected String getFingerprint() {
        return ServiceLocator2.getInstance().getFingerprintProvider().getFingerprint();
    }

    /**
     * @return 返回单例
     */
    public static YodaVerifier4 getInstance() {
        return TaskOwner.getInstance();
    }

    protected HashMap<String, String> buildParams(int number, String number2, String string1, boolean string2, HashMap<String, String> hashMap) {
        // A null map is replaced by a new one with initial capacity 8. A supplied map is filled in
        // place and returned, overwriting any existing entries under these keys.
        if (null == hashMap)
            hashMap = new HashMap<String, String>(8);
        hashMap.put("id", String.valueOf(number));
        hashMap.put("request_code", number2);
        hashMap.put("listIndex", string1);
        hashMap.put("feVersion", feVersion);
        hashMap.put("fingerprint", getFingerprint());
        // The boolean is sent as the text "true" or "false".
        hashMap.put("accessibility_enabled", String.valueOf(string2));
        AnalyticsHelper2.setUserProperties(hashMap);
        return hashMap;
    }

    public abstract YodaVerifier4 init(Context context);

    public final YodaVerifier4 enable() {
        enabled.compareAndSet(false, true);
        return this;
    }
}
