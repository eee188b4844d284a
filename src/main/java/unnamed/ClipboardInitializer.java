/*
 * Starts clipboard setup for a context by registering a listener with ClipboardHelper. When the
 * listener fires, it logs, copies text using the three keys and forwards the outcome to the
 * caller's InitCallback.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class ClipboardInitializer {

    /**
     * Listeners grouped by context; this map is touched only from the synchronized initClipboard,
     * which serializes access.
     */
    private static final HashMap<Context, ArrayList<ClipboardHelper.InitListener>> pendingCallbacks = new HashMap<>();

    public static synchronized void initClipboard(final Context context,
                                                  final String initKey,
                                                  final String appKey,
                                                  final String sApiKey,
                                                  final InitCallback callback) {
        // The keys and callback are captured now; the copy itself runs only when ClipboardHelper
        // invokes the listener.
        final ClipboardHelper.InitListener initCallback = () -> copyTextAndNotify(callback, initKey, appKey, sApiKey);
        ClipboardHelper.addInitListener(context, initCallback);
        registerCallback(context, initCallback);
    }

    private static void registerCallback(final Context context, final ClipboardHelper.InitListener initCallback) {
        ArrayList<ClipboardHelper.InitListener> callbacks = pendingCallbacks.get(context);
        // The first call for a context creates its list and later calls append, so repeated calls
        // for one context accumulate listeners.
        if (callbacks == null) {
            callbacks = new ArrayList<ClipboardHelper.InitListener>();
            pendingCallbacks.put(context, callbacks);
        }
        callbacks.add(initCallback);
    }

    private static void copyTextAndNotify(final InitCallback callback,
                                          final String initKey,
                                          final String appKey,
                                          final String sApiKey) {
        ShareLogger.logShare("copyText-剪切板初始化成功");
        // Success and failure, including the error code and exception, are passed to the caller's
        // callback unchanged.
        ClipboardHelper.copyText(initKey, appKey, sApiKey, new CopyCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFail(final int errorCode, final Exception e) {
                callback.onFail(errorCode, e);
            }
        });
    }

    public static abstract class InitCallback {

        public abstract void onSuccess();

        public abstract void onFail(final int errorCode, final Exception e);

    }

}
