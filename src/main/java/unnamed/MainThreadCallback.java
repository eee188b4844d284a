/*
 * Adapts a DesensitizeCallback so that its success and failure results are delivered on the
 * Android main thread. Each callback posts a wrapped Runnable to a Handler bound to the main
 * looper, and that Runnable calls the matching abstract handler with the captured arguments.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 回调统一切换到主线程执行。
 */
public abstract class MainThreadCallback<T> implements DesensitizeCallback<T> {
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void handleFailure(final int code ,final String reason);
    public abstract void handleSuccess(final T t);

    @Override
    public void onFailure(final int code,final String reason) {
        mainHandler.post(Runnables.wrap(new Runnable() {
            @Override
            public void run() {
                handleFailure(code, reason);
            }
        }));
    }

    @Override
    public void onSuccess( T t) {
       mainHandler.post(Runnables.wrap(new Runnable() {
           @Override
           public void run() {
               handleSuccess(t);
           }
       }));
    }


}
