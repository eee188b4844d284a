/*
 * Static factory that wraps two values in a new Pair5.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class PairFactory {
   @NotNull
   public static final <A, B> Pair5<A, B> of(A a, B b) {
      return new Pair5<>(a, b);
   }
}
