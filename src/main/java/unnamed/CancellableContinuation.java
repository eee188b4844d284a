/*
 * Declares a Kotlin coroutine continuation that can be cancelled. It offers state queries, a
 * two-step tryResume/completeResume resume, cancellation handlers, and resume variants that can
 * carry a cancellation callback or skip dispatch. DefaultImpls.cancel$default is the static bridge
 * used when cancel is called with Kotlin's default argument.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.SubclassOptInRequired;

import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Cancellable <i>(suspendable)</i> continuation.
 *
 * @param <T> the type of value the continuation completes with.
 */
@SubclassOptInRequired(markerClass = InternalForInheritanceCoroutinesApi.class)
public interface CancellableContinuation<T> extends Continuation<T> {
    boolean isActive();

    boolean isCompleted();

    /**
     * A non-null result is the token to pass to completeResume to finish the resume. A null result
     * means this call did not claim the resume.
     */
    @Nullable
    @InternalCoroutinesApi
    <R extends T> Object tryResume(R value,
                                   @Nullable Object idempotent,
                                   @Nullable TriArgFunction<? super Throwable, ? super R, ? super CoroutineContext, Unit> onCancellation);

    @InternalCoroutinesApi
    void completeResume(@NotNull Object token);

    boolean cancel(@Nullable Throwable cause);

    void invokeOnCancellation(@NotNull Function1<? super Throwable, Unit> handler);

    @ExperimentalCoroutinesApi
    void resumeUndispatched(@NotNull BaseDispatcher dispatcher, T value);

    <R extends T> void resume(R value, @Nullable TriArgFunction<? super Throwable, ? super R, ? super CoroutineContext, Unit> onCancellation);

    /**
     * Default-argument bridge for {@link #cancel(Throwable)}.
     */
    final class DefaultImpls {
        /**
         * A non-null handler marks a super call, and the bridge rejects it. Bit 0 of the mask
         * means the cause was omitted: cancel$default(c, e, 1, null) calls c.cancel(null), while
         * mask 0 passes e.
         */
        public static boolean cancel$default(CancellableContinuation continuation, Throwable cause, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            }
            return continuation.cancel((mask & 1) != 0 ? null : cause);
        }
    }
}
