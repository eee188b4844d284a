/*
 * Base for main-thread coroutine dispatchers that names itself in toString. It shows
 * Dispatchers.Main when it is the dispatcher from r13.c(), Dispatchers.Main.immediate when it is
 * that dispatcher's immediate variant, and otherwise its class name and hex address.
 */
package unnamed;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MainDispatcher extends BaseDispatcher {
   @Override
   @NotNull
   public BaseDispatcher limitedParallelism(int parallelism, @Nullable String name) {
      // Validates the parallelism before wrapping this dispatcher with the name.
      ParallelismUtilsKt.checkParallelism(parallelism);
      return ParallelismUtilsKt.wrapWithName(this, name);
   }

   @InternalCoroutinesApi
   @Nullable
   protected final String getName() {
      MainDispatcher main = r13.c();
      if (this == main) {
         return "Dispatchers.Main";
      }

      MainDispatcher immediate = null;
      // getImmediate may throw UnsupportedOperationException; immediate then stays null and the
      // comparison below fails.
      try {
         immediate = main.getImmediate();
      } catch (UnsupportedOperationException e) {
         // the main dispatcher has no immediate variant
      }

      if (this == immediate) {
         return "Dispatchers.Main.immediate";
      }
      return null;
   }

   @NotNull
   public abstract MainDispatcher getImmediate();

   @Override
   @NotNull
   public String toString() {
      String name = this.getName();
      return name == null ? DebugStrings.getClassSimpleName(this) + "@" + DebugStrings.getHexAddress(this) : name;
   }
}
