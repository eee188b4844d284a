/*
 * Runs runOnMain on the Android main thread: at once when run is called there, otherwise by
 * posting it to a handler on the main looper, so any thread may call run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadTask implements Runnable {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runOnMain();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadTask.this.runOnMain();
                }
            });
        }
    }

    protected abstract void runOnMain();
}
