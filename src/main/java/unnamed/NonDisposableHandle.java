/*
 * Singleton no-op handle that also acts as a job child: dispose does nothing, childCancelled
 * always returns false, and getParent is null. It is usable wherever a handle is required but
 * nothing needs releasing.
 */
package unnamed;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public final class NonDisposableHandle implements DisposableHandle, InternalJob2 {
    @NotNull
    public static final NonDisposableHandle instance = new NonDisposableHandle();

    private NonDisposableHandle() {}

    @Override
    public void dispose() {}

    @Override
    public boolean childCancelled(@NotNull Throwable cause) {
        return false;
    }

    @Nullable
    @Override
    public Job getParent() {
        return null;
    }

    @NotNull
    @Override
    public String toString() { return "NonDisposableHandle"; }
}
