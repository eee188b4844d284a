/*
 * Keeps a camera refocusing in a loop. Each autoFocus callback schedules a background task that
 * sleeps two seconds and then starts another autoFocus, until stopAutoFocus sets the stopped flag.
 * The loop runs only when AppConfig.enableAnimation is true and the camera's focus mode at
 * construction is auto or macro. Every method that reads or writes the flags and the task is
 * synchronized, because the camera callback, the AsyncTask thread and outside callers all reach
 * them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.RejectedExecutionException;

final class CameraAutoFocusHelper implements Camera.AutoFocusCallback {

    private static final String TAG = CameraAutoFocusHelper.class.getSimpleName();

    /**
     * Focus modes that enable the refocus loop; any other mode leaves useAutoFocus false and turns
     * every start and stop into a no-op on the camera.
     */
    private static final Collection<String> FOCUS_MODES =
            new ArrayList<String>(2);

    static {
        FOCUS_MODES.add(Camera.Parameters.FOCUS_MODE_AUTO);
        FOCUS_MODES.add(Camera.Parameters.FOCUS_MODE_MACRO);
    }

    private final Camera camera;
    private final boolean useAutoFocus;

    private boolean stopped;

    private boolean focusing;

    private AsyncTask<?, ?, ?> autoFocusTask;

    CameraAutoFocusHelper(Context context, Camera camera) {
        this.camera = camera;
        String currentFocusMode = camera.getParameters().getFocusMode();
        useAutoFocus = AppConfig.enableAnimation && FOCUS_MODES.contains(currentFocusMode);
        startAutoFocus();
    }

    @TargetApi(11)
    private synchronized void startDelayedFocus() {
        // At most one pending task at a time. If the executor rejects it, autoFocusTask stays
        // null, so a later call can try again.
        if (!stopped && autoFocusTask == null) {
            AsyncTask<Object, Object, Object> newTask = new AutoFocusTask();
            try {
                newTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                this.autoFocusTask = newTask;
            } catch (RejectedExecutionException ree) {
            }
        }
    }

    private synchronized void cancelFocusTask() {
        if (autoFocusTask != null) {
            if (autoFocusTask.getStatus() != AsyncTask.Status.FINISHED) {
                autoFocusTask.cancel(true);
            }
            autoFocusTask = null;
        }
    }

    synchronized void startAutoFocus() {
        if (useAutoFocus) {
            // Clears the reference first because a finished AutoFocusTask calls this method;
            // otherwise startDelayedFocus would still see that task and never schedule the next
            // one.
            autoFocusTask = null;
            if (!stopped && !focusing) {
                try {
                    camera.autoFocus(this);
                    // Set only after autoFocus returns without throwing, so a failed start does
                    // not block later attempts.
                    focusing = true;
                } catch (RuntimeException re) {
                    // Couldn't start auto focus, so try again later
                    startDelayedFocus();
                }
            }
        }
    }

    synchronized void stopAutoFocus() {
        // Nothing sets stopped back to false, so a helper cannot be restarted once stopped.
        stopped = true;
        if (useAutoFocus) {
            cancelFocusTask();
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException re) {
                Log.w(TAG, "Unexpected exception while cancelling focusing", re);
            }
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera theCamera) {
        focusing = false;
        startDelayedFocus();
    }

    private final class AutoFocusTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... voids) {
            try {
                // Waits 2000 ms. An interrupt, for example from cancel(true), falls through and
                // still calls startAutoFocus, which does nothing once stopped is set.
                Thread.sleep(1000L * 2);
            } catch (InterruptedException e) {
                // continue
            }
            startAutoFocus();
            return null;
        }
    }
}
