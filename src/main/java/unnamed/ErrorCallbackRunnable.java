/*
 * Captures a YodaErrorHandler and an Error so that whatever executes the Runnable later can pass
 * the stored error to the handler's onError. The private constructor leaves the create factory as
 * the only way to build one.
 */
package unnamed;

import com.meituan.epassport.base.YodaErrorHandler;

final class ErrorCallbackRunnable implements Runnable {
    private final YodaErrorHandler listener;
    private final com.meituan.android.yoda.retrofit.Error error;

    private ErrorCallbackRunnable(YodaErrorHandler listener, com.meituan.android.yoda.retrofit.Error error) {
        this.listener = listener;
        this.error = error;
    }

    public static Runnable create(YodaErrorHandler listener, com.meituan.android.yoda.retrofit.Error error) {
        return new ErrorCallbackRunnable(listener, error);
    }

    @Override
    public void run() {
        listener.onError(error);
    }
}
