/*
 * Queues completion listeners and runs them against a task, letting only one caller drain at a
 * time. Listeners added while a drain is running are picked up by that same loop.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

final class TaskCompletionQueue<TResult> {
  private final Object lock = new Object();
  private Queue<OnCompleteListener<TResult>> pendingListeners;
  private boolean executing;

  public final void drainTo(Task5<TResult> task) {
    OnCompleteListener<TResult> onCompleteListener;
    synchronized (this.lock) {
      // Returns when nothing has ever been enqueued or when another caller is already draining.
      if (this.pendingListeners == null || this.executing) {
        return;
      }
      this.executing = true;
    }
    while (true) {
      synchronized (this.lock) {
        onCompleteListener = this.pendingListeners.poll();
        if (onCompleteListener == null) {
          this.executing = false;
          return;
        } 
      } 
      // Called outside the lock, so a listener may enqueue another one without deadlock, and this
      // loop will then run it.
      onCompleteListener.onComplete(task);
    } 
  }
  
  public final void enqueue(OnCompleteListener<TResult> listener) {
    synchronized (this.lock) {
      if (this.pendingListeners == null)
        this.pendingListeners = new ArrayDeque<OnCompleteListener<TResult>>(); 
      this.pendingListeners.add(listener);
      return;
    } 
  }
}
