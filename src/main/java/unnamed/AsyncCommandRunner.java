/*
 * Runs one controller call and reports the outcome through a callback: onSuccess with a null
 * result, or exception() after logging the message when the call throws. invokeDelayed posts the
 * indexed call, with its reload flag, to the handler to run about 20 ms later instead of at once.
 */
package unnamed;

import android.os.Handler;

public class AsyncCommandRunner {
    /**
     * Handler() binds to the looper of the thread that first loads this class, so delayed tasks
     * run on that thread.
     */
    private static Handler handler = new Handler();

    public static void invokeSimple(WebPageController controller, Callback2<Void> callback) {
        try {
            controller.onReady();
            callback.onSuccess(null);
        } catch (Exception e) {
            EhLogger.error(e.getMessage());
            callback.exception();
        }
    }

    public static void invokeWithIndex(WebPageController controller, int pageIndex, Callback2<Void> callback) {
        try {
            controller.onProgressChanged(pageIndex);
            callback.onSuccess(null);
        } catch (Exception e) {
            EhLogger.error(e.getMessage());
            callback.exception();
        }
    }

    static void invokeWithIndexAndFlag(WebPageController controller, int pageIndex, boolean reload, Callback2 callback) {
        try {
            controller.onProgress(pageIndex, reload);
            callback.onSuccess(null);
        } catch (Exception e) {
            EhLogger.error(e.getMessage());
            callback.exception();
        }
    }

    public static void invokeDelayed(WebPageController controller, int pageIndex, boolean reload, Callback2<Void> callback) {
        Runnable task = () -> invokeWithIndexAndFlag(controller, pageIndex, reload, callback);
        handler.postDelayed(task, 20);
    }

    public interface Callback2<T> {
        void onSuccess(T result);

        void exception();
    }
}
