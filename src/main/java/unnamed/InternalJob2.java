/*
 * Extends DisposableHandle with two job-hierarchy calls: getParent returns the parent Job or null,
 * and childCancelled takes the non-null cause of a child's cancellation and returns a boolean.
 */
package unnamed;

import kotlin.DeprecationLevel;
import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
@InternalCoroutinesApi
public interface InternalJob2 extends DisposableHandle {
    /**
     * Returns the parent job, or `null` if there is none.
     */
    @Nullable
    public Job getParent();

    @InternalCoroutinesApi
    boolean childCancelled(@NotNull Throwable cause);
}
