/*
 * Thread that prepares an Android Looper on itself, hands it to other threads and then runs the
 * message loop until it quits. getLooper blocks callers until run has stored the looper; the two
 * coordinate through this object's monitor with wait and notifyAll.
 */
package unnamed;

import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.support.annotation.RequiresApi;
import android.support.annotation.WorkerThread;

public class LooperThread2 extends Thread {
   private Looper looper;
   private final int priority;
   private int threadId = -1;

   public LooperThread2(String name) {
      super(name);
      this.priority = 0;
   }

   /**
    * Returns null if the thread is not alive. An interrupt during the wait is swallowed and the
    * wait continues, so the loop ends only when the looper exists or the thread dies.
    */
   public Looper getLooper() {
      if (!this.isAlive()) {
         return null;
      } else {
         synchronized (this) {
            while (this.isAlive() && this.looper == null) {
               try {
                  this.wait();
               } catch (InterruptedException ignored) {
               }
            }
         }
         return looper;
      }
   }

   /**
    * quitSafely finishes messages that are already due and drops later ones; it needs API level 18
    * or higher.
    */
   @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
   public boolean quit() {
      Looper looper = getLooper();
      if (looper != null) {
         looper.quitSafely();
         return true;
      }
      return false;
   }

   @Override
   @WorkerThread
   public void run() {
      this.threadId = Process.myTid();
      Looper.prepare();
      // The looper is stored and announced under the monitor, so a caller waiting in getLooper
      // wakes up and sees it.
      synchronized(this) {
         this.looper = Looper.myLooper();
         this.notifyAll();
      }

      // priority is always 0 in this class.
      Process.setThreadPriority(this.priority);
      this.onLooperPrepared();
      Looper.loop();
      // Runs only after the loop ends, marking that the thread no longer has a live id.
      this.threadId = -1;
   }

   protected void onLooperPrepared() {
   }
}
