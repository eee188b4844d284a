// Stand-in for China Telecom's one-click log-in SDK CtAuth (vendor SDK, not served here). The
// carrier's log-in service cannot be reached here, so every pre-log-in reports failure.
package cn.com.chinatelecom.account.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class CtAuth {

    /**
     * Result code reported when the carrier service is not available.
     */
    public static final int RESULT_UNAVAILABLE = -8001;

    /**
     * The application context given to init, or null before it.
     */
    public static Context mContext;

    private static final CtAuth INSTANCE = new CtAuth();

    private CtAuth() {
    }

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context; the app id and key are not used here.
     */
    public void init(Context context, String appId, String appSecret, String extra) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * Asks for the masked number of this phone; the listener gets a failure result on the main thread.
     */
    public void requestPreLogin(CtSetting setting, final ResultListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("result", RESULT_UNAVAILABLE);
            json.put("msg", "天翼账号认证服务不可用");
        } catch (JSONException e) {
            // keys and values are fixed, so this does not happen
        }
        final String response = json.toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(response));
    }
}
