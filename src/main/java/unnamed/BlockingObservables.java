package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import io.reactivex.functions.Consumer;

/**
 * Utility methods to consume an Observable in a blocking fashion, ignoring or calling
 * a callback on each element.
 * 
 */
public final class BlockingObservables {

    /**
     * Subscribe to the source by blocking the current thread until
     * the upstream completes or errors and ignoring any normal elements.
     * @param <T> the value type
     * @param source the source to subscribe and ignore elements of
     * @throws NullPointerException if source is null
     */
    public static <T> void subscribeBlocking(sga<? extends T> source) {
        // The holder serves as both the error and the completion callback of the subscriber.
        ErrorHolder holder = new ErrorHolder();
        CallbackSubscriber<T> cs = new CallbackSubscriber<T>(Callbacks.noop(), holder, holder, Callbacks.noop());
        source.subscribe(cs);
        ResourceHelper.attach(holder, cs);
        // An error recorded by the holder is rethrown on the calling thread.
        Throwable ex = holder.error;
        if (ex != null) {
            throw AtomicReferenceHelper.wrapException(ex);
        }
    }

    /**
     * Subscribe to the source by blocking the current thread until
     * the upstream completes or errors and calling the callbacks for
     * the elements on the current thread.
     * <p>
     * This will dispose the upstream on an interrupt.
     * @param <T> the element type
     * @param o              the source observable
     * @param onNext         the callback for the element events
     * @param onError        the callback for the error event
     * @param onComplete     the callback for the completion event
     */
    public static <T> void subscribeBlockingWith(
            sga<? extends T> o, Consumer<? super T> onNext, Consumer<? super Throwable> onError, qb onComplete) {
        // Null callbacks are rejected before anything subscribes.
        qba.e(onNext, "onNext is null");
        qba.e(onError, "onError is null");
        qba.e(onComplete, "onComplete is null");

        subscribeBlockingQueue(o, new CallbackSubscriber<T>(onNext, onError, onComplete, Callbacks.noop()));
    }

    /**
     * Subscribes to the source observable and delivers its events to the given
     * observer on the current thread, blocking until a terminal event, disposal or interrupt.
     * @param <T> the element type
     * @param o the source observable
     * @param observer the observer receiving the events
     */
    @SuppressWarnings("unchecked")
    public static <T> void subscribeBlockingQueue(sga<? extends T> o, RxObserver<? super T> observer) {

        // The queue is unbounded, so the producer never waits. Items pile up if this thread falls
        // behind.
        BlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();

        QueueSubscriber<T> consumer = new QueueSubscriber<T>(queue);

        // onSubscribe runs before subscribing, so the observer can dispose the consumer before any
        // event arrives.
        observer.onSubscribe(consumer);

        o.subscribe(consumer);

        for (;;) {
            if (!consumer.isDisposed()) {
                // Polling first skips blocking when an item is already waiting. take() is used
                // only when the queue is empty.
                Object o1 = queue.poll();

                if (o1 == null) {
                    try {
                        o1 = queue.take();
                    } catch (InterruptedException e) {
                        // On interrupt the upstream is disposed, the interruption is reported
                        // through onError, and the loop ends.
                        consumer.dispose();
                        observer.onError(e);
                        break;
                    }
                }
                // The loop stops on disposal, on the DONE marker, or when Matchers.accept returns
                // true.
                if (consumer.isDisposed() || o1 == QueueSubscriber.DONE || Matchers.accept(o1, observer)) {
                    break;
                }
            } else {
                break;
            }
        }
    }
}
