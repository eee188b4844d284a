/*
 * Adapts a LogoutCallback to an optional TokenListener: success calls onReady and failure calls
 * onTokenChanged with the error string. A null listener means both outcomes are ignored.
 */
package unnamed;

import com.meituan.epassport.base.network.LogoutCallback;

public final class LogoutCallbackAdapter implements LogoutCallback {

    private final EnvironmentApi.TokenListener listener;

    @Override
    public void onSuccess() {
        EnvironmentApi.TokenListener tokenListener = this.listener;
        if (tokenListener != null) {
            tokenListener.onReady();
        }
    }

    @Override
    public void onFailure(String error) {
        EnvironmentApi.TokenListener tokenListener = this.listener;
        if (tokenListener != null) {
            tokenListener.onTokenChanged(error);
        }
    }

    LogoutCallbackAdapter(EnvironmentApi.TokenListener listener) {
        this.listener = listener;
    }
}
