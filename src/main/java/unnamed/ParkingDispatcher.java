/*
 * Event-loop base that schedules delayed tasks on a shared executor and wakes its worker thread by
 * unparking it. wakeUp does nothing when the worker itself calls it, since that thread is already
 * running.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

import org.jetbrains.annotations.NotNull;

public abstract class ParkingDispatcher extends TaskEventLoop {
   @NotNull
   protected abstract Thread getWorkerThread();

   protected void enqueueDelayed(long now, @NotNull LoopTasks.DelayedTask task) {
      DefaultLoopExecutor.INSTANCE.schedule(now, task);
   }

   protected final void wakeUp() {
      Thread worker = this.getWorkerThread();
      Thread current = Thread.currentThread();
      if (current != worker) {
         TimeSourceHolder.getTimeSource();
         LockSupport.unpark(worker);
      }

   }
}
