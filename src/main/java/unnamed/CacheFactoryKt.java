/*
 * Chooses between two serializer cache implementations, each wrapping the given factory. If
 * java.lang.ClassValue can be loaded, the ClassValue-based caches are used; otherwise the
 * synchronized caches are used. The same check governs both the plain factory and the
 * parameterized factory.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.Intrinsics;

public final class CacheFactoryKt {
   /**
    * Computed once during class initialization, so the choice stays fixed for the life of the
    * class loader.
    */
   private static final boolean hasClassValue = CacheFactoryKt.isClassValueAvailable();

   @NotNull
   public static final <T> ResultResolver<T> createCache(@NotNull Function1<? super ExpressionScope<?>, ? extends KSerializer<T>> factory) {
      Intrinsics.checkNotNullParameter(factory, "factory");
      ResultResolver<T> cache;
      if (hasClassValue) {
         cache = new ClassValueCache<>(factory);
      } else {
         cache = new SynchronizedCache<>(factory);
      }

      return cache;
   }

   @NotNull
   public static final <T> Invocable<T> createParamCache(@NotNull Function2<? super ExpressionScope<Object>, ? super List<? extends ExpressionArgument>, ? extends KSerializer<T>> factory) {
      Intrinsics.checkNotNullParameter(factory, "factory");
      // Uses the same flag as createCache, so plain and parameterized caches always come from the
      // same family.
      return hasClassValue ? new ParameterizedCache<>(factory) : new SynchronizedParameterizedCache<>(factory);
   }

   private static final boolean isClassValueAvailable() {
      boolean available;
      // Throwable is caught, not just ClassNotFoundException, so linkage errors while loading the
      // class also count as unavailable.
      try {
         Class.forName("java.lang.ClassValue");
         available = true;
      } catch (Throwable e) {
         available = false;
      }

      return available;
   }
}
