/*
 * Abstract GenericEventListener that is itself an AtomicInteger; its final offer throws
 * UnsupportedOperationException on every call.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class DrainWipQueue<T> extends AtomicInteger implements GenericEventListener<T> {
  private static final long serialVersionUID = -1001730202384742097L;

  @Override
  public final boolean offer(T e) {
    throw new UnsupportedOperationException("Should not be called");
  }
}
