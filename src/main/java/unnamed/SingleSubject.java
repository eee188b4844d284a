/*
 * Adapts a single-result source to an Observer. create wraps the downstream observer in
 * SubjectObserver. SubjectObserver passes a success to complete(t), an error to error(e) and an
 * empty completion to complete(). Disposing it disposes both itself and the upstream it accepted
 * in onSubscribe.
 */
package unnamed;

public final class SingleSubject<T> extends io.reactivex.Observable<T> {

    public static <T> SingleResultObserver<T> create(RxObserver<? super T> actual) {
        return new SubjectObserver<>(actual);
    }

    protected void subscribeActual(RxObserver observer) {
        throw new AbstractMethodError();
    }

    static final class SubjectObserver<T> extends DeferredSingleObserver<T> implements SingleResultObserver<T> {

        private static final long serialVersionUID = 7603343402964826922L;
        DisposableResource d;

        SubjectObserver(RxObserver<? super T> actual) {
            super(actual);
        }

        @Override
        public void onSuccess(T t) {
            complete(t);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            // Stores the upstream and announces this observer downstream only when
            // DisposableHelper.validate accepts the new upstream.
            if (DisposableHelper.validate(this.d, d)) {
                this.d = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            complete();
        }

        @Override
        public void dispose() {
            super.dispose();
            d.dispose();
        }
    }
}
