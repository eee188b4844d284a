/*
 * Declares a resource that reports a count, fetches data through a Kotlin-style suspending call,
 * and can be released.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

public interface AsyncResource {

    int getCount();

    @Nullable
    Object fetchData(@NotNull Continuation<? super Unit> continuation);

    /**
     * 回收资源
     */
    void release();
}
