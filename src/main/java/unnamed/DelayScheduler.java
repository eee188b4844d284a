/*
 * Contract for resuming a cancellable continuation based on a millisecond time value.
 */
package unnamed;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

@InternalCoroutinesApi
public interface DelayScheduler {
    void scheduleResume(long timeMillis, @NotNull CancellableContinuation<? super Unit> continuation);
}
