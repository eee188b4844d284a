/*
 * Static factories for RxJava Disposable objects: a shared empty instance, or one that wraps a
 * Runnable after a null check.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public final class Disposables
{
    @io.reactivex.annotations.NonNull
    public static Disposable empty()
    {
       return EmptyDisposable.INSTANCE;
    }
    
   
    @io.reactivex.annotations.NonNull
    public static Disposable fromRunnable(@io.reactivex.annotations.NonNull Runnable run) {
        Preconditions.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
    
}
