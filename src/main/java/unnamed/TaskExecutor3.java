/*
 * Declares an abstract contract for posting work to the main thread, checking whether the caller
 * is on it, and executing a task.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class TaskExecutor3 {

    public abstract void postToMainThread(@NonNull Runnable runnable);

    public abstract boolean isMainThread();

    public abstract void execute(@NonNull Runnable runnable);
}
