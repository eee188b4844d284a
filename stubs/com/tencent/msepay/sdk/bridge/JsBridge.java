// Stand-in for the MSE pay SDK's JsBridge (Tencent, not public, not served here): the object the
// payment page's script calls. The page's protocol is not known here, so messages are only logged.
package com.tencent.msepay.sdk.bridge;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class JsBridge {

    private final Activity activity;
    private final IWXAPI wxApi;

    public JsBridge(Activity activity, IWXAPI wxApi) {
        this.activity = activity;
        this.wxApi = wxApi;
    }

    /**
     * Receives a message from the page's script and logs it.
     */
    @JavascriptInterface
    public void postMessage(String message) {
        Log.i("JsBridge", "postMessage: " + message);
    }
}
