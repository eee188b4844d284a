/*
 * Receives the result of the verification code request started by JsBridge.handleUrl and reports
 * failures to the page's callback named in the original URL. The bridge and URL are kept so this
 * observer, and the YodaConfirmListener it creates, can reach invokeJs and read the callback name
 * later.
 */
package unnamed;

import android.util.Log;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.ssologin.entity.response.YodaCodeResponse;
import com.meituan.ssologin.retrofit.KNetObserver;

import io.reactivex.disposables.Disposable;

class YodaCodeObserver extends KNetObserver<YodaCodeResponse> {
    final JsBridge bridge;
    final String url;

    @Override
    public void onResult(YodaCodeResponse yodaCodeResponse) {
        // On 200 verification starts and its result arrives through YodaConfirmListener. If
        // starting throws, the js side gets an error callback.
        if (yodaCodeResponse.getCode() == 200) {
            try {
                YodaConfirm.getInstance(bridge.activity, new YodaConfirmListener(this)).startConfirm(yodaCodeResponse.getData().getRequestCode());
            } catch (Exception e) {
                bridge.invokeJs(bridge.parseCallback(url), bridge.resultJsonWithMsg(-1, e.getMessage(), null));
            }
        } else {
            // A non-200 code sends rescode -1 with the server message to the page and logs the
            // code.
            bridge.invokeJs(bridge.parseCallback(url), bridge.resultJsonWithMsg(-1, yodaCodeResponse.getMsg(), null));
            Log.d("JsBridge", (new StringBuilder()).append("getYodaCode code=").append(yodaCodeResponse.getCode()).toString());
            SsoUtils.logError("JsBridge", (new StringBuilder()).append("getYodaCode code=").append(yodaCodeResponse.getCode()).toString());
        }
    }

    @Override
    public void onFailure(String t) {
        // Network failures send rescode -1 with a fixed message; the failure text t is not
        // forwarded.
        bridge.invokeJs(bridge.parseCallback(url), bridge.resultJsonWithMsg(-1, "\u7F51\u7EDC\u5F02\u5E38", null));
    }

    @Override
    public void onStart(Disposable d) {
        // Registering the disposable lets JsBridge.unsubscribe cancel the pending request.
        bridge.subscriptions.add(d);
    }

    YodaCodeObserver(JsBridge bridge, String url) {
        super();
        this.bridge = bridge;
        this.url = url;
    }
}
