/*
 * Holds a Result3 that wraps the coroutine-suspended marker, built once when the class loads.
 * runCoroutine checks that its receiver is not null, builds a RestrictedCoroutine from the
 * receiver's block and the input, and returns whatever drive produces.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;

import org.jetbrains.annotations.NotNull;

public final class CoroutineHelper {
   // Result wrapping the suspended marker
   @NotNull
   private static final Object sentinel;

   static {
      Result3.Companion companion = Result3.Companion;
      sentinel = Result3.wrap(CoroutineIntrinsicsKt.getCOROUTINE_SUSPENDED());
   }

   public static final Object getSentinel() {
      return sentinel;
   }

   @SinceKotlin(
      version = "1.7"
   )
   @WasExperimental(
      markerClass = {ExperimentalStdlibApi.class}
   )
   public static final <T, R> R runCoroutine(@NotNull SuspendBlock<T, R> $this$runCoroutine, T input) {
      // A null receiver throws NullPointerException here, before any coroutine is built.
      Intrinsics.checkNotNullParameter($this$runCoroutine, "<this>");
      return new RestrictedCoroutine<>($this$runCoroutine.getBlock(), input).drive();
   }
}
