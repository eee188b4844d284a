/*
 * Pool-backed base class that keeps a synchronized reference count and reports itself idle when
 * that count is zero.
 */
package unnamed;

public abstract class RefCountedTask<T> extends ObjectPool<T> {
   protected volatile int refCount = 0;

   protected RefCountedTask(int poolSize) {
      super(poolSize);
   }

   public synchronized void decrementCount() {
      --this.refCount;
      // Clamping keeps an unmatched decrement from leaving the count negative.
      if (this.refCount < 0) {
         this.refCount = 0;
      }

   }

   public synchronized void incrementCount() {
      ++this.refCount;
   }

   public boolean isIdle() {
      return this.refCount == 0;
   }
}
