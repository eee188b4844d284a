package unnamed;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.CoroutineContext;

/**
 * Continuation of a suspended computation producing a value of type {@code T}.
 */
@SinceKotlin(version = "1.3")
public interface bo1<T> {
    /**
     * Context object, typed CoroutineContext, that this continuation carries.
     */
    @NotNull
    CoroutineContext getContext();

    /**
     * Resumes the suspended computation with the given result.
     */
    void resumeWith(@NotNull Object result);
}
