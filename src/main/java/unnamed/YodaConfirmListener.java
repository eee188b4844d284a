/*
 * Turns the three outcomes of a started verification into calls of the page's JS callback and logs
 * each one. The callback name is read from the URL kept by the owning YodaCodeObserver. Cancel and
 * error send rescode -1, with a fixed message or the error's message, and success sends rescode 1
 * with both codes.
 */
package unnamed;

import android.util.Log;

import com.meituan.android.yoda.YodaResponseListener;

import org.json.JSONObject;

class YodaConfirmListener implements YodaResponseListener {
    final YodaCodeObserver observer;

    @Override
    public void onCancel(String requestCode) {
        JsBridge bridge = observer.bridge;
        // The cancel message is a fixed string, and requestCode appears only in the logs.
        bridge.invokeJs(bridge.parseCallback(observer.url), bridge.resultJsonWithMsg(-1, "\u5DF2\u53D6\u6D88", null));
        Log.i("JsBridge", (new StringBuilder()).append("onCancel:").append(requestCode).toString());
        SsoUtils.logError("JsBridge", (new StringBuilder()).append("onCancel:").append(requestCode).toString());
    }

    @Override
    public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
        JsBridge bridge = observer.bridge;
        // error.message is passed as given; if it is null, resultJsonWithMsg leaves the msg field
        // out.
        bridge.invokeJs(bridge.parseCallback(observer.url), bridge.resultJsonWithMsg(-1, error.message, null));
        Log.i("JsBridge", (new StringBuilder()).append("onError:").append(requestCode).append("---").append(error.message).toString());
        SsoUtils.logError("JsBridge", (new StringBuilder()).append("onError:").append(requestCode).append("---").append(error.message).toString());
    }

    @Override
    public void onYodaResponse(String requestCode, String responseCode) {
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the exception is only printed, and the callback still goes out with
        // whichever fields were written.
        try {
            jsonObject.put("requestCode", requestCode);
            jsonObject.put("responseCode", responseCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsBridge bridge = observer.bridge;
        bridge.invokeJs(bridge.parseCallback(observer.url), bridge.resultJson(1, jsonObject));
        Log.i("JsBridge", (new StringBuilder()).append("onYodaResponse:").append(requestCode).append("-").append(responseCode).toString());
        SsoUtils.logError("JsBridge", (new StringBuilder()).append("onYodaResponse:").append(requestCode).append("-").append(responseCode).toString());
    }

    YodaConfirmListener(YodaCodeObserver observer) {
        this.observer = observer;
    }
}
