/*
 * Queues work to run on the main thread once the flag mInitialized is true. runWhenInitialized
 * posts a task to a main-looper Handler, and that task re-checks the flag every 20 ms until it is
 * set. setApplication only stores the Application in a static field.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 等待初始化完成后在主线程执行任务
 */
public final class AppInitWaiter {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static final AppInitWaiter INSTANCE = new AppInitWaiter();

    // 初始化是否完成，由包内其他代码置为 true
    volatile boolean mInitialized = false;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 使用时如果没有后置任务，可传入null
     * 此方法不阻塞调用线程的执行，在初始化结束后，会在主线程中执行 runnable；未完成时每 20ms 重新检查
     * @param runnable 任务
     */
    public void runWhenInitialized(Runnable runnable) {
        Runnable waitTask = new Runnable() {
            @Override
            public void run() {
                if (mInitialized) {
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    // Re-posts this same task, so if the flag is never set the polling never ends.
                    mHandler.postDelayed(this, 20);
                }
            }
        };
        // This is posted even when already initialized, so the runnable never runs inline in the
        // caller.
        mHandler.post(waitTask);
    }


    public static void setApplication(Application app) {
        appContext = app;
    }
}
