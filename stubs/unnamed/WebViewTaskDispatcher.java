// Stand-in for the web engine's host dispatcher (the web engine is not in this build): it hands
// the engine the host's app info and error handler. The host sets its app info with
// setAppInfoProvider; until then the env info requests are answered with null. Errors are logged.
package unnamed;

import android.util.Log;

import com.meituan.mtwebkit.MTValueCallback;

public final class WebViewTaskDispatcher {

    public interface ErrorHandler {
        void handle(Throwable throwable);
    }

    private static final WebViewTaskDispatcher INSTANCE = new WebViewTaskDispatcher();

    private final ErrorHandler errorHandler = new ErrorHandler() {
        @Override
        public void handle(Throwable throwable) {
            Log.e("MTWebView", "error", throwable);
        }
    };

    private volatile AppInfoProvider5 appInfoProvider;

    public static WebViewTaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void setAppInfoProvider(AppInfoProvider5 provider) {
        appInfoProvider = provider;
    }

    /** The host's app info, or null while the host has set none. */
    public AppInfoProvider5 getAppInfoProvider() {
        return appInfoProvider;
    }

    public void getEnvInfo(MTValueCallback<AppInfoProvider5> callback) {
        callback.onReceiveValue(appInfoProvider);
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }
}
