/*
 * Combines a subscribable value source with an emitter. It adds a subscriber count, a buffer reset
 * and a boolean-returning tryEmit beside the suspending emitValue, which takes a continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.SubclassOptInRequired;

import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SubclassOptInRequired(
        markerClass = {ExperimentalForInheritanceCoroutinesApi.class}
)
public interface ValueSink<T> extends SubscriptionSource<T>, ValueEmitter<T> {
  @NotNull
  ValueDeferred<Integer> getSubscriptionCount();

  @ExperimentalCoroutinesApi
  void resetBuffer();

  boolean tryEmit(T value);

  @Override
  @Nullable
  Object emitValue(T value, @NotNull Continuation<? super Unit> continuation);
}
