/*
 * Cancellation exception that carries the cancelled Job and substitutes NoJob.INSTANCE when none
 * is held. Equality and hashing combine the message, the job and the cause, and no stack trace is
 * recorded.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class JobCancelledException extends CancellationException {

    /**
     * Transient, so a deserialized instance has a null job and getJob reports the placeholder.
     */
    @Nullable
    private final transient Job job;

    public JobCancelledException(@NotNull String message, @Nullable Throwable cause, @NotNull Job job) {
        super(message);
        this.job = job;
        // The cause is attached only when one is given, because CancellationException offers no
        // constructor that takes a cause.
        if (cause != null) initCause(cause);
    }

    /**
     * The job that was cancelled, or a placeholder job if unknown.
     */
    @NotNull
    public final Job getJob() {
        Job j = this.job;
        return j == null ? NoJob.INSTANCE : j;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other == this) return true;
        return other instanceof JobCancelledException &&
                Intrinsics.areEqual(((JobCancelledException) other).getMessage(), getMessage()) &&
                Intrinsics.areEqual(((JobCancelledException) other).getJob(), getJob()) &&
                Intrinsics.areEqual(((JobCancelledException) other).getCause(), getCause());
    }

    @Override
    @NotNull
    public Throwable fillInStackTrace() {
        // Replaces the frames with an empty array, so creating this exception records no stack.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public int hashCode() {
        String msg = getMessage();
        // Throws if the message is null, since the constructor declares the message non-null.
        Intrinsics.checkNotNull(msg);
        int result = msg.hashCode();
        result = result * 31 + (getJob() != null ? getJob().hashCode() : 0);
        result = result * 31 + (getCause() != null ? getCause().hashCode() : 0);
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return super.toString() + "; job=" + getJob();
    }
}
