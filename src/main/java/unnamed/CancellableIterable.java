package unnamed;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Iterable which can be cancelled.
 */
public interface CancellableIterable<E> {

  /**
   * Returns an iterator over the elements.
   */
  @NotNull
  ValueIterator<E> iterator();

  /**
   * Cancels the iteration.
   */
  void cancel(@Nullable CancellationException e);
}
