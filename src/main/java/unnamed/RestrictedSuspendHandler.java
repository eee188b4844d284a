/*
 * Abstract Kotlin handler whose emitValue takes a value plus a Continuation for an R result.
 * @RestrictsSuspension limits suspending calls inside its extension lambdas to its own members.
 * The public constructor requires a DefaultConstructorMarker.
 */
package unnamed;

import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import kotlin.coroutines.RestrictsSuspension;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;

@SinceKotlin(
   version = "1.7"
)
@WasExperimental(
   markerClass = {ExperimentalStdlibApi.class}
)
@RestrictsSuspension
public abstract class RestrictedSuspendHandler<T, R> {
   private RestrictedSuspendHandler() {
   }

   public RestrictedSuspendHandler(DefaultConstructorMarker marker) {
      this();
   }

   @Nullable
   public abstract Object emitValue(T value, @NotNull Continuation<? super R> $completion);
}
