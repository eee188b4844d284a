/*
 * Static helpers that get and set an AtomicReference's current value, taking the reference itself
 * as the first argument.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

public final class AtomicReferenceKt {
  public static final <T> T getValue(@NotNull AtomicReference<T> $this$value) {
    return $this$value.get();
  }

  public static final <T> void setValue(@NotNull AtomicReference<T> $this$value, T _v) {
    $this$value.set(_v);
  }
}
