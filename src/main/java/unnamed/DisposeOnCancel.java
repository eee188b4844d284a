/*
 * Cancel handler that disposes the wrapped handle when cancellation is signalled.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DisposeOnCancel implements CancelHandler {
    @NotNull
    private final DisposableHandle handle;

    public DisposeOnCancel(@NotNull DisposableHandle handle) {
        this.handle = handle;
    }

    @Override
    public void onCancel(@Nullable Throwable th) {
        // The cause is ignored, and disposal happens whatever it is, including null.
        this.handle.dispose();
    }

    @Override
    @NotNull
    public String toString() {
        return "DisposeOnCancel[" + this.handle + ']';
    }
}
