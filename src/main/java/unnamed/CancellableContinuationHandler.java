/*
 * Links a cancellable continuation into a parent chain; isCancellable always reports true, so
 * cancelling the chain reaches onCancel.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CancellableContinuationHandler extends ParentChainLink {

	@JvmField @NotNull
	public final CancellableContinuation2<?> continuation;

	public CancellableContinuationHandler(@NotNull CancellableContinuation2<?> continuation) {
		this.continuation = continuation;
	}

	@Override
	public boolean isCancellable() {
		return true;
	}

	@Override
	public void onCancel(@Nullable Throwable cause) {
		// The cause argument is not read; the cause from getCancellationCause() goes to
		// tryResumeWithException, and that call's result is handed to resume.
		continuation.resume(continuation.tryResumeWithException(getCancellationCause()));
	}
}
