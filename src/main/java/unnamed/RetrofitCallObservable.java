/*
 * Wraps a Call3 as an RxJava Observable that emits the response and then completes, or else
 * errors. Each subscriber gets its own cloned call, enqueued with a CallObserver that also serves
 * as the subscriber's disposable. Disposing cancels the request, and callbacks for a cancelled
 * call emit nothing.
 */
package unnamed;

import io.reactivex.Observable;

final class RetrofitCallObservable<T> extends Observable<HttpResponse3<T>> {

    private final Call3<T> call;

    RetrofitCallObservable(Call3<T> call) {
        this.call = call;
    }

    @Override
    protected void subscribeActual(RxObserver<? super HttpResponse3<T>> observer) {
        // Clone the call for each new observer.
        Call3<T> call = this.call.clone();
        CallObserver<T> callObserver = new CallObserver<T>(call, observer);
        // onSubscribe runs before enqueue so that the subscriber holds the disposable before any
        // callback can fire.
        observer.onSubscribe(callObserver);
        call.enqueue(callObserver);
    }

    private static final class CallObserver<T> implements DisposableResource, Callback2<T> {
        private final Call3<?> call;
        private final RxObserver<? super HttpResponse3<T>> observer;
        /**
         * Set just before onComplete, so that a throw from onComplete does not become a second
         * terminal onError.
         */
        boolean terminated = false;

        CallObserver(Call3<?> call, RxObserver<? super HttpResponse3<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override
        public void onFailure(Call3<T> call, Throwable t) {
            // A cancelled call was disposed, so its failure is dropped.
            if (call.isCanceled()) return;
            try {
                observer.onError(t);
            } catch (Throwable inner) {
                Exceptions2.report(inner);
                tcd.s(new xi1(t, inner));
            }
        }

        @Override
        public void onResponse(Call3<T> call, HttpResponse3<T> response) {
            if (call.isCanceled()) return;

            try {
                observer.onNext(response);

                // Checked again because the subscriber may have disposed during onNext.
                if (!call.isCanceled()) {
                    terminated = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                // After completion the error goes to tcd.s. Before completion onError is tried,
                // and if onError throws, both errors go to tcd.s wrapped in xi1.
                if (terminated) {
                    tcd.s(t);
                } else if (!call.isCanceled()) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        Exceptions2.report(inner);
                        tcd.s(new xi1(t, inner));
                    }
                }
            }
        }

        @Override
        public void dispose() {
            call.cancel();
        }

    }
}
