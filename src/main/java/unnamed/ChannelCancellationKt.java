/*
 * Cancels a consumable source for a consumer that has stopped, and always hands cancel either null
 * or a CancellationException.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ChannelCancellationKt {
    @PublishedApi
    public static final void cancelConsumer(@NotNull CancellableIterable<?> onConsumeEach, @Nullable Throwable cause) {
        CancellationException boxedCause = null;
        if (cause != null) {
            if (cause instanceof CancellationException) {
                boxedCause = (CancellationException) cause;
            } else {
                // A failure of any other type is wrapped with this message and kept as its cause,
                // so the original error stays reachable from the cancellation.
                boxedCause = kotlinx.coroutines.ExceptionsKt.CancellationException("Channel was consumed, consumer had failed", cause);
            }
        }
        onConsumeEach.cancel(boxedCause);
    }
}
