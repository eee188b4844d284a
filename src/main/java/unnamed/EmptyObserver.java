/*
 * Provides one stateless object that meets several observer, subscription and disposable contracts
 * but does nothing with values. On subscribe it at once cancels or disposes what it was given,
 * errors go to the RxJavaPlugins global handler, and every other callback is a no-op.
 */
package unnamed;

public enum  EmptyObserver implements ReactiveObserver<Object>, RxObserver<Object>, SingleResultObserver<Object>, SingleValueObserver<Object>, CompletableObserver, Subscription2, DisposableResource {
    INSTANCE;

    public static <T> RxObserver<T> emptyObserver() {
        return (RxObserver<T>) INSTANCE;
    }

    @Override
    public void onSubscribe2(Subscription2 s) {
        s.cancel();
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable e) {
        RxJavaPlugins.onError(e);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(DisposableResource d) {
        d.dispose();
    }

    @Override
    public void onSuccess(Object value) {
    }

    @Override
    public void request(long n) {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void dispose() {
    }
}
