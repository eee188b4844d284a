/*
 * Dispatcher helpers that validate a parallelism level and optionally wrap a dispatcher under a
 * coroutine scope name.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ParallelismUtilsKt {
	/**
	 * Requires that [parallelism] is >= 1, otherwise throws [IllegalArgumentException].
	 */
	public static final void checkParallelism(int parallelism) {
		// For example, 1 passes, while 0 or -3 throw.
		boolean valid = parallelism >= 1;
		if (!valid) {
			String message = "Expected positive parallelism level, but got " + parallelism;
			throw new IllegalArgumentException(message.toString());
		}
	}

	@NotNull
	public static final BaseDispatcher wrapWithName(@NotNull BaseDispatcher dispatcher, @Nullable String coroutineScopeName) {
		// A null name returns the same dispatcher unwrapped.
		return coroutineScopeName != null ? new DelegatingDispatcher(dispatcher, coroutineScopeName) : dispatcher;
	}
}
