/*
 * Holds a single-count latch, so anyone awaiting it is released by exactly one countDown.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class LatchHolder implements Awaitable, ResultCallback13 {
  public final CountDownLatch latch;

  public LatchHolder() {
    super();
    latch = new CountDownLatch(1);
  }
}
