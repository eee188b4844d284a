/*
 * Immutable value for a continuation that has been resumed: the result, an optional cancel
 * handler, an optional onCancellation function, an idempotent-resume token and the cancellation
 * cause. isCancelled is true exactly when cancelCause is set. callCancellations hands the handler
 * and the callback to the passed continuation. The two bitmask entry points fill in nulls or
 * copied fields for arguments the caller left out. equals, hashCode and toString cover all five
 * fields.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class CompletedContinuation<R> {
    @JvmField
    public final R result;
    @JvmField
    @Nullable
    public final CancelHandler cancelHandler;
    @JvmField
    @Nullable
    public final TriArgFunction<Throwable, R, CoroutineContext, Unit> onCancellation;
    @JvmField
    @Nullable
    public final Object idempotentResume;
    @JvmField
    @Nullable
    public final Throwable cancelCause;

    /**
     * Runs the cancel handler first and onCancellation second, skipping whichever is null. The
     * handler and cause go to cont.m; the callback, the cause and the stored result go to cont.n.
     */
    public final void callCancellations(@NotNull CancellableContinuation2<?> cont, @NotNull Throwable cause) {
        if (this.cancelHandler != null) {
            cont.m(this.cancelHandler, cause);
        }

        if (this.onCancellation != null) {
            cont.n(this.onCancellation, cause, this.result);
        }

    }

    /**
     * Each set bit replaces one argument with null: 2 cancelHandler, 4 onCancellation, 8
     * idempotentResume, 16 cancelCause. Bit 1 is never tested, so result is always used as passed.
     * Example: mask 6 keeps idempotentResume and cancelCause but nulls the handler and the
     * callback.
     */
    public CompletedContinuation(Object result, CancelHandler cancelHandler, TriArgFunction onCancellation, Object idempotentResume, Throwable cancelCause, int mask, DefaultConstructorMarker marker) {
        this((R) result,
                (mask & 2) != 0 ? null : cancelHandler,
                (mask & 4) != 0 ? null : onCancellation,
                (mask & 8) != 0 ? null : idempotentResume,
                (mask & 16) != 0 ? null : cancelCause);
    }

    public CompletedContinuation(R result, @Nullable CancelHandler cancelHandler, @Nullable TriArgFunction<? super Throwable, ? super R, ? super CoroutineContext, Unit> onCancellation, @Nullable Object idempotentResume, @Nullable Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = (TriArgFunction)onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * Each set bit takes that field from source instead of the argument: 1 result, 2
     * cancelHandler, 4 onCancellation, 8 idempotentResume, 16 cancelCause. Example: mask 15 copies
     * everything except cancelCause, which comes from the argument. marker is not read.
     */
    public static CompletedContinuation copy$default(CompletedContinuation source, Object result, CancelHandler cancelHandler, TriArgFunction onCancellation, Object idempotentResume, Throwable cancelCause, int mask, Object marker) {
        if ((mask & 1) != 0) {
            result = source.result;
        }

        if ((mask & 2) != 0) {
            cancelHandler = source.cancelHandler;
        }

        if ((mask & 4) != 0) {
            onCancellation = source.onCancellation;
        }

        if ((mask & 8) != 0) {
            idempotentResume = source.idempotentResume;
        }

        if ((mask & 16) != 0) {
            cancelCause = source.cancelCause;
        }

        return source.copy(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    @NotNull
    public final CompletedContinuation<R> copy(R result, @Nullable CancelHandler cancelHandler, @Nullable TriArgFunction<? super Throwable, ? super R, ? super CoroutineContext, Unit> onCancellation, @Nullable Object idempotentResume, @Nullable Throwable cancelCause) {
        // Always builds a new instance; source is left unchanged.
        return new CompletedContinuation(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    public final boolean isCancelled() {
        return this.cancelCause != null;
    }

    /**
     * All five fields must match. Intrinsics.areEqual counts two nulls as equal and otherwise
     * calls equals.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CompletedContinuation)) {
            return false;
        } else {
            CompletedContinuation that = (CompletedContinuation)other;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cancelHandler, that.cancelHandler)) {
                return false;
            } else if (!Intrinsics.areEqual(this.onCancellation, that.onCancellation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.idempotentResume, that.idempotentResume)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.cancelCause, that.cancelCause);
            }
        }
    }

    public int hashCode() {
        Object resultValue = this.result;
        int causeHash = 0;
        int resultHash = resultValue == null ? 0 : resultValue.hashCode();

        CancelHandler handler = this.cancelHandler;
        int handlerHash = handler == null ? 0 : handler.hashCode();
        TriArgFunction cancellation = this.onCancellation;
        int cancellationHash = cancellation == null ? 0 : cancellation.hashCode();
        Object resume = this.idempotentResume;
        int resumeHash = resume == null ? 0 : resume.hashCode();
        Throwable cause = this.cancelCause;
        if (cause != null) {
            causeHash = cause.hashCode();
        }

        // Folds the five hashes with factor 31, a null field counting as 0. Example: with every
        // field null the hash is 0; with only causeHash = 1 it is 1.
        return (((resultHash * 31 + handlerHash) * 31 + cancellationHash) * 31 + resumeHash) * 31 + causeHash;
    }

    @NotNull
    public String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }
}
