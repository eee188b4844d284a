/*
 * Turns a retrofit-style Call into an RxJava Observable source that emits one Response and then
 * completes, or emits an error. Each subscriber gets its own clone of the call, wrapped in a
 * CallSubscription that is registered as both its Subscription and its Producer. The first nonzero
 * request runs the call synchronously on the requesting thread, and unsubscribing cancels the
 * call.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.Exceptions;

final class CallOnSubscribe<T> implements Observable.OnSubscribe<Response<T>> {
    private final Call<T> apiCall;

    CallOnSubscribe(Call<T> apiCall) {
        this.apiCall = apiCall;
    }

    @Override
    public void call(Subscriber<? super Response<T>> subscriber) {
        // Clone the call for each new subscriber.
        Call<T> call = apiCall.clone();

        // Wrap the call in a helper which handles both unsubscription and backpressure.
        CallSubscription<T> callSubscription = new CallSubscription<T>(call, subscriber);
        subscriber.add(callSubscription);
        subscriber.setProducer(callSubscription);
    }

    /**
     * The inherited AtomicBoolean flags whether the call has started, so each clone executes at
     * most once however many requests arrive.
     */
    private static final class CallSubscription<T>
            extends AtomicBoolean implements Subscription, Producer {
        private final Call<T> apiCall;
        private final Subscriber<? super Response<T>> subscriber;

        CallSubscription(Call<T> apiCall, Subscriber<? super Response<T>> subscriber) {
            this.apiCall = apiCall;
            this.subscriber = subscriber;
        }

        @Override
        public void request(long n) {
            if (n == 0) {
                return; // Nothing to do when requesting 0.
            }
            if (!compareAndSet(false, true)) {
                return; // Request already made.
            }

            try {
                Response<T> response = apiCall.execute();
                // Cancellation is checked before each signal, so a subscriber that unsubscribed
                // during execution gets no onNext, onCompleted or onError.
                if (!apiCall.isCanceled()) {
                    subscriber.onNext(response);
                }
                if (!apiCall.isCanceled()) {
                    subscriber.onCompleted();
                }
            } catch (Throwable t) {
                // Fatal throwables are rethrown here rather than passed to onError.
                Exceptions.throwIfFatal(t);
                if (!apiCall.isCanceled()) {
                    subscriber.onError(t);
                }
            }
        }

        @Override
        public boolean isUnsubscribed() {
            // Reads the call's cancel flag, so this turns true as soon as unsubscribe has
            // cancelled the call.
            return apiCall.isCanceled();
        }

        @Override
        public void unsubscribe() {
            apiCall.cancel();
        }
    }
}
