/*
 * Runs tasks on an Android Handler's thread by wrapping each in a ScheduledRunnable and posting it
 * as a delayed Message, marked asynchronous when requested. schedule2 posts directly. Each
 * HandlerWorker tags its messages with itself as token, so one dispose call removes all of that
 * worker's pending tasks. The returned ScheduledRunnable removes its own pending message when
 * disposed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler2 {
  private final Handler handler;
  private final boolean async;

  HandlerScheduler(Handler handler, boolean async) {
    this.handler = handler;
    this.async = async;
  }

  @SuppressLint("NewApi")
  @Override public DisposableResource schedule2(Runnable run, long delay, TimeUnit unit) {
    Objects.requireNonNull(run, "run == null");
    Objects.requireNonNull(unit, "unit == null");

    run = tcd.u(run);
    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

    Message message = Message.obtain(handler, scheduled);
    // Asynchronous messages are not held back by the looper's sync barriers; the call needs API
    // 22, hence the lint suppression.
    if (async) {
      message.setAsynchronous(true);
    }
    // toMillis truncates, so a 500-microsecond delay becomes 0 ms and the task is posted with no
    // delay.
    handler.sendMessageDelayed(message, unit.toMillis(delay));
    return scheduled;
  }

  @Override public Worker createWorker() {
    return new HandlerWorker(handler, async);
  }

  private static final class ScheduledRunnable implements Runnable, DisposableResource {
    private final Handler handler;
    private final Runnable runnable;

    private volatile boolean disposed;

    ScheduledRunnable(Handler handler, Runnable runnable) {
      this.handler = handler;
      this.runnable = runnable;
    }

    @Override public void dispose() {
      handler.removeCallbacks(this);
      disposed = true;
    }

    @Override public void run() {
      try {
        // Throwables are caught and handed to tcd.s, so they do not propagate out of run().
        runnable.run();
      } catch (Throwable t) {
        tcd.s(t);
      }
    }
  }

  private static final class HandlerWorker extends Worker {
    private final Handler handler;
    private final boolean async;

    private volatile boolean disposed;

    HandlerWorker(Handler handler, boolean async) {
      this.handler = handler;
      this.async = async;
    }

    @SuppressLint("NewApi")
    @Override public DisposableResource scheduleTask(Runnable run, long delay, TimeUnit unit) {
      Objects.requireNonNull(run, "run == null");
      Objects.requireNonNull(unit, "unit == null");

      // A disposed worker posts nothing and returns u43.a() instead.
      if (disposed) {
        return u43.a();
      }

      run = tcd.u(run);

      ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

      Message message = Message.obtain(handler, scheduled);
      message.obj = this; // Used as token for batch disposal of this worker's runnables.

      if (async) {
        message.setAsynchronous(true);
      }

      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-check disposed state for removing in case we were racing a call to dispose().
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return u43.a();
      }

      return scheduled;
    }

    @Override public void dispose() {
      // Set before removal, so a scheduleTask racing this call sees the flag on its re-check and
      // removes the message it just posted.
      disposed = true;
      handler.removeCallbacksAndMessages(this /* token */);
    }
  }
}
