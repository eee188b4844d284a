// Stand-in for the web engine's statistics reporter (the web engine is not in this build): the
// reports are written to the log.
package unnamed;

import android.util.Log;

import java.util.Map;

public final class WebViewStats {

    private static final String TAG = "MTWebViewStats";

    private WebViewStats() {
    }

    public static void report(String tag, long id, Map<String, Object> info) {
        Log.i(TAG, tag + " " + id + " " + info);
    }

    public static void reportCheckUpdateMiss(AppInfoProvider5 envInfo, String missedTime, String lastCheckInfo,
            CodeHolder externalEnvInfo) {
        Log.i(TAG, "checkUpdateMiss " + missedTime + " " + lastCheckInfo + " "
                + (externalEnvInfo == null ? null : externalEnvInfo.getValue()));
    }
}
