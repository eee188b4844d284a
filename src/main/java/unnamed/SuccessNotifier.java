/*
 * Runnable that, when run, passes the stored result to the callback's onSuccess. It does nothing
 * if the callback is null.
 */
package unnamed;

/**
 * 成功回调
 */
public class SuccessNotifier implements Runnable {
    public final TokenCallback2 callback;
    public final Object result;

    public SuccessNotifier(final CallbackExecutor owner, final TokenCallback2 callback, final Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
