/*
 * Helpers for running work on the main thread or on an Rx scheduler, and for wrapping a network
 * request with the shared main-thread handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dianping.nvnetwork.Request;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

public class ThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        // When already on the main thread the runnable runs inline, before this method returns;
        // otherwise it is queued on the main looper.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static MainThreadRequest wrapRequest(Request request) {
        // The wrapper receives the shared main-thread handler.
        return new MainThreadRequest(mainHandler, request);
    }

    public static void runOnScheduler(Scheduler scheduler, final Runnable task) {
        // A single dummy item is observed on the scheduler, so the task runs once on that
        // scheduler; the subscription is discarded, so it cannot be cancelled from here.
        Observable.just(1).observeOn(scheduler).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // A null task is accepted and does nothing.
                if (task != null) {
                    task.run();
                }
            }
        });
    }

}
