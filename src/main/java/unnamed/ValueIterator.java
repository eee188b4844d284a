package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

/**
 * Iterator whose hasNext suspends. next is read once hasNext has reported true.
 */
public interface ValueIterator<E> {

    // Suspending check: the result is delivered through the continuation
    @Nullable
    Object hasNext(@NotNull Continuation<? super Boolean> continuation);

    E next();
}
