/*
 * Singleton observable that completes each subscriber at once without emitting anything, and whose
 * call() returns null.
 */
package unnamed;

public final class EmptyObservable extends io.reactivex.Observable<Object> implements ValueCallable<Object> {
    public static final io.reactivex.Observable<Object> EMPTY = new EmptyObservable();

    private EmptyObservable() {
    }

    @Override
    protected void subscribeActual(RxObserver<? super Object> observer) {
        EmptySubscriberUtils.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
