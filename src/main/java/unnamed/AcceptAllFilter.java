/*
 * Stateless predicate that accepts every input, null included; the single shared INSTANCE comes
 * from the static initializer and private constructor.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AcceptAllFilter implements ItemPredicate<Object> {
   @NotNull
   public static final AcceptAllFilter INSTANCE;

   private AcceptAllFilter() {
   }

   @Override
   public boolean test(@Nullable Object it) {
      return true;
   }

   static {
      INSTANCE = new AcceptAllFilter();
   }
}
