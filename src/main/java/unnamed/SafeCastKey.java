/*
 * Coroutine context key for an element subtype E of a base element type B. It records the topmost
 * base key so isKeyOf accepts lookups under either this key or that top key, and tryCast narrows
 * an element through the supplied function.
 */
package unnamed;

import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@ExperimentalStdlibApi
@SinceKotlin(
   version = "1.3"
)
public abstract class SafeCastKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
   @NotNull
   private final Function1<CoroutineContext.Element, E> safeCast;
   @NotNull
   private final CoroutineContext.Key<?> topKey;

   public SafeCastKey(@NotNull CoroutineContext.Key<B> baseKey, @NotNull Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
      Intrinsics.checkNotNullParameter(baseKey, "baseKey");
      Intrinsics.checkNotNullParameter(safeCast, "safeCast");
      this.safeCast = (Function1)safeCast;
      // Follows a chain of SafeCastKeys to its root: if key C is built on SafeCastKey B, and B on
      // a plain key A, then both B and C store A.
      this.topKey = baseKey instanceof SafeCastKey ? ((SafeCastKey)baseKey).topKey : (CoroutineContext.Key)baseKey;
   }

   public final boolean isKeyOf(@NotNull CoroutineContext.Key<?> key) {
      Intrinsics.checkNotNullParameter(key, "key");
      // Compares identity only, so an equal but distinct key object does not match.
      return key == this || this.topKey == key;
   }

   @Nullable
   public final E tryCast(@NotNull CoroutineContext.Element element) {
      Intrinsics.checkNotNullParameter(element, "element");
      // Returns whatever the supplied function returns, which may be null.
      return (E)this.safeCast.invoke(element);
   }
}
