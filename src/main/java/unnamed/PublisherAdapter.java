/*
 * Exposes a Source2 as an Observable. Each subscription wraps the downstream observer in a
 * PublisherSubscriber and subscribes that wrapper to the source, which then passes every signal
 * straight through. Once subscribed, the wrapper asks for an unbounded number of items, and it
 * cancels upstream on dispose.
 */
package unnamed;

import io.reactivex.Observable;

public final class PublisherAdapter<T> extends Observable<T> {
    final Source2<? extends T> source;

    public PublisherAdapter(Source2<? extends T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(RxObserver<? super T> subscriber) {
        source.subscribe(new PublisherSubscriber<T>(subscriber));
    }

    static final class PublisherSubscriber<T> implements ReactiveObserver<T>, DisposableResource {
        final RxObserver<? super T> downstream;

        Subscription2 upstream;

        PublisherSubscriber(RxObserver<? super T> downstream) { this.downstream = downstream; }

        @Override
        public void onSubscribe2(Subscription2 subscription) {
            // A subscription is stored, announced downstream and asked for items only when
            // validate accepts it.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                downstream.onSubscribe(this);
                // Long.MAX_VALUE requests items without limit, because a downstream Observable
                // cannot apply backpressure.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void dispose() {
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public void onNext(T value) {
            this.downstream.onNext(value);
        }

        @Override
        public void onError(Throwable throwable) {
            this.downstream.onError(throwable);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }
    }
}
