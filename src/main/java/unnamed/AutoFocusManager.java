/*
 * Keeps a camera refocusing in a loop. start() asks for autofocus with this object as the
 * callback, onAutoFocus queues an AsyncTask that sleeps for the interval, and that task calls
 * start() again. stop() sets stopped and cancels both the pending task and the camera's autofocus;
 * nothing clears stopped, so the loop cannot resume. The flags and the pending task are touched
 * from the camera callback and from the background task, so the methods that change them are
 * synchronized.
 */
package unnamed;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.Log;

import unnamed.PrivacyCamera;
import com.sankuai.android.jarvis.Jarvis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.RejectedExecutionException;

final class AutoFocusManager implements Camera.AutoFocusCallback {

  private static final String TAG = AutoFocusManager.class.getSimpleName();

  /**
   * This field is static, so setAutoFocusInterval changes the delay for every instance; each task
   * reads it when it starts sleeping.
   */
  private static long AUTO_FOCUS_INTERVAL_MS = 1000L;
  private static final Collection<String> FOCUS_MODES = new ArrayList<String>(2);

  static{
    FOCUS_MODES.add("auto");
    FOCUS_MODES.add("macro");
  }

  private boolean stopped;
  private boolean focusing;
  private boolean useAutoFocus = false;
  private boolean focusRequested;
  private final PrivacyCamera camera;
  private AsyncTask<?, ?, ?> outstandingTask;


  AutoFocusManager(PrivacyCamera camera) {
    this.camera = camera;
    try{
      String currentFocusMode = camera.getParameters().getFocusMode();
      // This is checked only once, here. A focus mode other than auto or macro, or a failure while
      // reading parameters, leaves every later start() and stop() doing nothing to the camera.
      useAutoFocus = FOCUS_MODES.contains(currentFocusMode);
      if(!useAutoFocus){
        LogReporter.getInstance().report("CameraManager"," AutoFocusManager autofocus false");
      }
      start();
    }catch (Exception e){
      Log.d(TAG, "Unexpected exception while cancelling focusing");
      LogReporter.getInstance().report("CameraManager"," AutoFocusManager"+e.getMessage());
    }
  }

  @TargetApi(11)
  private synchronized void startAutoFocusTask() {
    if (!stopped && outstandingTask == null) {
      AutoFocusTask newTask = new AutoFocusTask();
      try {
        newTask.executeOnExecutor(Jarvis.obtainExecutor());
        // The task is recorded only after the executor accepts it; after a rejection the slot
        // stays null, so a later call can queue a new one.
        outstandingTask = newTask;
      } catch (RejectedExecutionException ree) {
        // The task is dropped when the executor refuses it.
      }
    }
  }

  private synchronized void cancelOutstandingTask() {
    if (outstandingTask != null) {
      if (outstandingTask.getStatus() != AsyncTask.Status.FINISHED) {
        outstandingTask.cancel(true);
      }
      outstandingTask = null;
    }
  }

  synchronized void start() {
    if (!useAutoFocus) {
      return;
    }
    outstandingTask = null;
    if (!stopped && !focusing&&null!=camera) {
      focusRequested = true;
      try {
        camera.autoFocus(this);
        focusing = true;
      } catch (RuntimeException re) {
        // Retry later from a delayed task.
        startAutoFocusTask();
      }
    }
  }


  synchronized void stop() {
    stopped = true;
    focusRequested = false;
    if (useAutoFocus&&null!=camera) {
      cancelOutstandingTask();
      try {
        camera.cancelAutoFocus();
      } catch (RuntimeException re) {
        Log.w(TAG, "Unexpected exception while cancelling focusing", re);
      }
    }
  }

  @Override
  public synchronized void onAutoFocus(boolean success, Camera theCamera) {
    // Clears focusing whatever the outcome, so the next start() may call autoFocus again, then
    // queues the delayed retry.
    focusing = false;
    startAutoFocusTask();
  }

  public boolean isFocusRequested() {
    return focusRequested;
  }

  public void setAutoFocusInterval(long intervalMs) {
    AutoFocusManager.AUTO_FOCUS_INTERVAL_MS = intervalMs;
  }

  private final class AutoFocusTask extends AsyncTask<Object, Object, Object> {
    @Override
    protected Object doInBackground(Object... voids) {
      try {
        // cancel(true) from stop() interrupts this sleep. start() still runs, but stopped is
        // already set, so it returns without focusing.
        Thread.sleep(AUTO_FOCUS_INTERVAL_MS);
      } catch (InterruptedException ie) {
      }
      start();
      return null;
    }
  }

}
