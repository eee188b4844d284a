/*
 * Runs PriorityTask objects one at a time. submit rejects a task whose name matches a running or
 * waiting one; otherwise it stamps and queues the task as IN_QUEUE and tries to start the next.
 * scheduleNext starts the head of the queue only when the scheduler is not paused and nothing is
 * running. Each task that finishes or fails calls scheduleNext again, which drains the queue in
 * priority order. runningTasks is copy-on-write, so findTask iterates it without a lock, while
 * waitingTasks is guarded by its own monitor.
 */
package unnamed;

import android.support.annotation.GuardedBy;
import android.support.annotation.NonNull;

import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class TaskScheduler2 {
   protected final List<PriorityTask> runningTasks = new CopyOnWriteArrayList();
   protected boolean paused = false;
   @GuardedBy("mWaitingTasks")
   protected final PriorityQueue<PriorityTask> waitingTasks = new PriorityQueue();

   public abstract void dispatch(@NonNull PriorityTask task, long delay);

   /**
    * A task with a null name never counts as a duplicate, because findTask returns null for it.
    */
   public synchronized void submit(@NonNull PriorityTask task) {
      PriorityTask oldTask = this.findTask(task.getName());
      if(oldTask != null) {
         this.rejectDuplicate(task, oldTask);
      } else {
         task.setSequence(this.currentTimeMillis());
         task.setCallback(TaskState.IN_QUEUE);
         synchronized(this.waitingTasks) {
            this.waitingTasks.offer(task);
         }

         this.onTaskAdded(task);
      }
   }

   public PriorityTask findTask(String name) {
      if(name == null) {
         return null;
      } else {
         Iterator iterator = this.runningTasks.iterator();

         PriorityTask task;
         while(iterator.hasNext()) {
            task = (PriorityTask)iterator.next();
            if(name.equals(task.getName())) {
               return task;
            }
         }

         synchronized(this.waitingTasks) {
            iterator = this.waitingTasks.iterator();

            do {
               if(!iterator.hasNext()) {
                  return null;
               }

               task = (PriorityTask)iterator.next();
            } while(!name.equals(task.getName()));

            return task;
         }
      }
   }

   protected void rejectDuplicate(PriorityTask task, PriorityTask oldTask) {
      task.markDuplicateOf(oldTask);
      task.setCallback(TaskState.FAILED);
   }

   /**
    * Requiring an empty running list means at most one task runs at a time.
    */
   protected boolean canRunNext() {
      return !this.paused && this.runningTasks.isEmpty();
   }

   /**
    * The callbacks may fire on whatever thread the task completes on; both lead back into the
    * synchronized scheduleNext.
    */
   protected void runTask(final PriorityTask task) {
      task.execute(new ResultCallback8() {
         @Override
         public void onSuccess() {
            TaskScheduler2.this.onTaskFinished(task);
         }

         @Override
         public void onError(Throwable t) {
            TaskScheduler2.this.onTaskFailed(task, t);
         }
      });
   }

   protected void onTaskFinished(PriorityTask task) {
      task.setCallback(TaskState.FINISHED);
      this.runningTasks.remove(task);
      this.scheduleNext();
   }

   /**
    * If rethrow throws, the finally block still marks the task FAILED, removes it and schedules
    * the next before the exception propagates.
    */
   protected void onTaskFailed(PriorityTask task, Throwable t) {
      try {
         task.rethrow(t);
      } finally {
         task.setCallback(TaskState.FAILED);
         this.runningTasks.remove(task);
         this.scheduleNext();
      }
   }

   protected PriorityTask pollNext() {
      synchronized(this.waitingTasks) {
         return (PriorityTask)this.waitingTasks.poll();
      }
   }

   protected synchronized void scheduleNext() {
      if(this.canRunNext()) {
         PriorityTask next = this.pollNext();
         if(next != null) {
            // poll has already taken the task out of the queue, so when this exception is thrown
            // the task is in neither list.
            if(next.getCallback() == TaskState.EXECUTING) {
               throw new IllegalStateException(String.format("The task %s is already executed.", new Object[]{next}));
            } else {
               next.setCallback(TaskState.EXECUTING);
               this.runningTasks.add(next);
               this.runTask(next);
            }
         }
      }
   }

   /**
    * Time source for the submit stamp; subclasses can override it.
    */
   protected long currentTimeMillis() {
      return System.currentTimeMillis();
   }

   protected void onTaskAdded(PriorityTask task) {
      this.scheduleNext();
   }
}
