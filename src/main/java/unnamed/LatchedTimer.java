/*
 * One-shot timer: start must come first, then exactly one stop or cancel, with -1 marking unset
 * times; either ending counts the latch down so waiters proceed.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class LatchedTimer {
  private final CountDownLatch doneLatch;
  private long startNanos;
  private long endNanos;

  LatchedTimer() {
    this.doneLatch = new CountDownLatch(1);
    this.startNanos = -1;
    this.endNanos = -1;
  }

  void start() {
    if (startNanos != -1) throw new IllegalStateException();
    startNanos = System.nanoTime();
  }

  void stop() {
    if (endNanos != -1 || startNanos == -1) throw new IllegalStateException();
    endNanos = System.nanoTime();
    doneLatch.countDown();
  }

  void cancel() {
    if (endNanos != -1 || startNanos == -1) throw new IllegalStateException();
    // Cancel sets the end one nanosecond before start, so a cancelled run is the only case with
    // endNanos below startNanos.
    endNanos = startNanos - 1;
    doneLatch.countDown();
  }
}
