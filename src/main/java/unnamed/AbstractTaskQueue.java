/*
 * Holds tasks for one worker thread that a pump object drives. post adds a task to a
 * first-in-first-out pending list, and postDelayed adds one to a priority queue ordered by trigger
 * time. After either post succeeds, stop is called on the current handler. start3 creates the
 * handler through createHandler and starts a thread that sets state 1, runs the handler with this
 * queue and sets state 2 once that run returns. Queue and cancel bookkeeping lock on lock, while
 * state uses the object's own monitor.
 */
package unnamed;

import com.sankuai.xm.base.service.ServiceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

public abstract class AbstractTaskQueue implements Pumpable {
   /**
    * Counts start3 calls that got past handler creation; being static, it is shared by every queue
    * instance.
    */
   private static int startCount;
   protected final Object lock = new Object();
   /**
    * 0 means not started, 1 means the worker is running, and 2 means the handler's run has
    * returned; start3 proceeds only from 0, and the post methods refuse at 2.
    */
   protected int state = 0;
   /**
    * Last id handed out; ids start at 1, which leaves -1 free to signal failure.
    */
   protected long sequence = 0L;
   protected Queue<Task> pending = new LinkedList();
   protected PriorityQueue<Task> scheduled = new PriorityQueue<>();
   protected AbstractPump handler;
   private Thread worker;
   /**
    * Ids given to cancel whose task was in neither queue at that moment; isCancelled reads them
    * and forget drops them.
    */
   private List<Long> removedIds = new ArrayList();

   private boolean clearQueues() {
      synchronized (this.lock) {
         this.pending.clear();
         this.scheduled.clear();
         this.removedIds.clear();
         return true;
      }
   }

   /**
    * An id of -1 draws the next sequence number; any other id is used as given and does not
    * advance sequence.
    */
   protected long schedule(Task3 r, long delay, boolean urgent, long id) {
      if (r == null) {
         return -1L;
      } else {
         synchronized (this.lock) {
            if (id == -1L) {
               id = this.sequence += 1L;
            }

            Task task = new Task(r, delay, urgent, id);
            this.scheduled.add(task);
            return id;
         }
      }
   }

   protected long enqueue(Task3 r) {
      if (r == null) {
         return -1L;
      } else {
         synchronized (this.lock) {
            long id = this.sequence += 1L;
            Task task = new Task(r, 0L, false, id);
            this.pending.add(task);
            return id;
         }
      }
   }

   /**
    * Negative ids, including the -1 failure value, are ignored. The id is recorded before the
    * lookup, and pending is searched first; scheduled is searched only when pending has no match.
    */
   public void cancel(long id) {
      if (id < 0L) {
         return;
      }

      synchronized (lock) {
         removedIds.add(id);
         boolean removed = removePending(id);
         // the id is only forgotten again once the task was taken out of a queue
         if (removed || removeScheduled(id)) {
            removedIds.remove(Long.valueOf(id));
         }
      }
   }

   /**
    * Long.valueOf makes this the remove(Object) overload rather than remove(int index), which
    * would treat the id as a position.
    */
   protected void forget(Task task) {
      if (task == null) {
         return;
      }

      synchronized (lock) {
         removedIds.remove(Long.valueOf(task.id));
      }
   }

   protected boolean isCancelled(Task task) {
      if (task == null) {
         return false;
      }

      synchronized (lock) {
         return removedIds.contains(task.id);
      }
   }

   /**
    * Returns -1 for a null task or once the worker has finished; tasks posted before start3 simply
    * wait in pending. The handler is read into a local once, so the null check and the stop call
    * see the same object.
    */
   public long post(Task3 r) {
      if (r == null) {
         return -1L;
      } else if (getState() == 2) {
         return -1L;
      } else {
         long id = this.enqueue(r);
         if (id != -1L) {
            AbstractPump handler = this.handler;
            if (handler != null) {
               handler.stop();
            }
         }

         return id;
      }
   }

   /**
    * The delay counts from now, because Task stamps its base time when it is created in schedule.
    */
   public long postDelayed(Task3 r, long delay, boolean urgent) {
      if (r == null) {
         return -1L;
      } else if (this.getState() == 2) {
         return -1L;
      } else {
         long id = this.schedule(r, delay, urgent, -1L);
         if (id != -1L) {
            AbstractPump handler = this.handler;
            if (handler != null) {
               handler.stop();
            }
         }

         return id;
      }
   }

   /**
    * Linear scan that removes only the first task with this id; removing through the iterator
    * keeps the heap order of the priority queue intact.
    */
   protected boolean removeScheduled(long id) {
      synchronized (this.lock) {
         Iterator it = this.scheduled.iterator();

         Task t;
         do {
            if (!it.hasNext()) {
               return false;
            }

            t = (Task)it.next();
         } while(t == null || t.id != id);

         it.remove();
         return true;
      }
   }

   protected boolean removePending(long id) {
      synchronized (this.lock) {
         Iterator it = this.pending.iterator();

         Task t;
         do {
            if (!it.hasNext()) {
               return false;
            }

            t = (Task)it.next();
         } while(t == null || t.id != id);

         it.remove();
         return true;
      }
   }

   /**
    * Returns -1 if the queue was already started or createHandler gave null, and state stays 0 in
    * the second case; returns 0 once the thread is started.
    */
   public int start3() {
      if (this.getState() != 0) {
         return -1;
      } else {
         this.handler = this.createHandler();
         if (this.handler == null) {
            return -1;
         } else {
            ++startCount;
            this.worker = ServiceManager.getInstance().createThread(this.getThreadName(), new Runnable() {
               @Override
               public void run() {
                  ServiceManager.getInstance().setThreadPriority(-19);
                  AbstractTaskQueue.this.setState(1);
                  AbstractTaskQueue p = AbstractTaskQueue.this;
                  p.handler.run(p);
                  AbstractTaskQueue.this.setState(2);
               }
            });
            this.worker.start();
            return 0;
         }
      }
   }

   /**
    * Exceptions from a task are logged and swallowed here, so they never reach the caller.
    */
   protected void runTask(Task task) {
      if (task != null && task.runnable != null) {
         try {
            task.runnable.execute();
         } catch (Exception e) {
            ImLog.logErrorWith(e, "AbstractQueue::runTask:: exception: " + e.getMessage());
         }
      }
   }

   /**
    * Synchronizes on this rather than lock, so state changes never contend with queue operations.
    */
   protected synchronized void setState(int state) {
      this.state = state;
   }

   protected abstract AbstractPump createHandler();

   /**
    * Empties both queues and the cancel records but leaves state and handler untouched.
    */
   public void reset() {
      this.clearQueues();
   }

   public abstract long nextWaitTime();

   public abstract void runLoop();

   protected synchronized int getState() {
      return this.state;
   }

   public String getThreadName() {
      return "queue";
   }

   /**
    * Orders tasks by trigger time, earliest first. Equal trigger times compare as 0, so the queue
    * may hand them out in either order. The urgent flag is stored but plays no part in the
    * ordering.
    */
   protected static class Task implements Comparable<Task> {
      private boolean urgent;
      private long id;
      private long baseTime;
      private long delay;
      private Task3 runnable;

      public Task(Task3 r, long delay, boolean urgent, long id) {
         this.runnable = r;
         this.delay = delay;
         this.urgent = urgent;
         this.id = id;
         this.baseTime = Clock3.currentMillis();
      }

      @Override
      public int compareTo(Task o) {
         long t1 = this.getTriggerTime();
         long t2 = o.getTriggerTime();
         if (t2 < t1) {
            return 1;
         } else {
            return t2 == t1 ? 0 : -1;
         }
      }

      public long getTriggerTime() {
         // A delay of Long.MAX_VALUE is returned as is, because adding it to the base time would
         // overflow: a base of 1000 plus MAX_VALUE wraps to a negative number and would sort
         // first.
         return this.delay == Long.MAX_VALUE ? this.delay : this.baseTime + this.delay;
      }

      public long getDelay() {
         return this.delay;
      }

      public Task3 getRunnable() {
         return this.runnable;
      }

      public long getId() {
         return this.id;
      }

      public boolean isUrgent() {
         return this.urgent;
      }
   }
}
