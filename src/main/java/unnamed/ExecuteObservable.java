/*
 * Wraps a Call3 as an Observable that runs the call synchronously on the subscribing thread, emits
 * its single HttpResponse3 and completes. Each subscription clones the call, and the disposable
 * given to the observer cancels that clone. After cancellation, nothing more reaches the observer.
 */
package unnamed;

final class ExecuteObservable<T> extends io.reactivex.Observable<HttpResponse3<T>> {
    private final Call3<T> source;

    ExecuteObservable(Call3<T> originalCall) {
        this.source = originalCall;
    }

    @Override
    protected void subscribeActual(RxObserver<? super HttpResponse3<T>> observer) {
        // Each observer gets its own copy of the call.
        Call3<T> call = source.clone();
        observer.onSubscribe(new ExecuteObservable.CancelDisposable(call));
        // Set just before onComplete, so a throw from onComplete goes to RxJavaPlugins instead of
        // causing a second terminal event.
        boolean terminated = false;
        try {
            HttpResponse3<T> response = call.execute();
            if (!call.isCanceled()) {
                observer.onNext(response);
            }
            if (!call.isCanceled()) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions2.throwIfFatal(t);
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!call.isCanceled()) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions2.throwIfFatal(inner);
                    // The observer itself failed while handling the error, so both throwables go
                    // to the global handler together.
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }

            }
        }
    }

    private static final class CancelDisposable implements DisposableResource {
        private final Call3<?> task;

        CancelDisposable(Call3<?> task) {
            this.task = task;
        }

        @Override
        public void dispose() {
            task.cancel();
        }
    }
}
