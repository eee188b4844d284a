/*
 * An Observable that emits no items: each subscription calls the supplier for a Throwable and
 * delivers it to the observer as an error.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ObservableErrorSupplier<T> extends io.reactivex.Observable<T> {
    final Callable<? extends Throwable> errorSupplier;

    public ObservableErrorSupplier(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> s) {
        Throwable error;

        try {
            error = NullChecks.requireNonNull(errorSupplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable exc) {
            // If the call or the null check throws, that throwable is delivered instead, after
            // throwIfFatal has seen it.
            error = exc;
            FatalErrors.throwIfFatal(error);
        }

        EmptySubscriberUtils.error(error, s);
    }
}
