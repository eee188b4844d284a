package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to its source once, buffers all items it observes in a linked array of nodes
 * and replays them, followed by the terminal event, to every {@link RxObserver} that subscribes.
 *
 * @param <T>
 *            the type of items observed and emitted
 */
public final class CachedObservable<T> extends AbstractObservableOperator<T,T> implements RxObserver<T> {
    /**
     * Indicates the source has terminated normally or with an error.
     */
    volatile boolean done;
    /**
     * Holds the terminal error if not null and done is true.
     */
    Throwable error;

    /**
     * The capacity of each buffer node.
     */
    final int bufferSize;

    /**
     * Keeps a track if the source was already subscribed or not: true means it was.
     */
    final AtomicBoolean once;

    /**
     * The head of the linked-array buffer.
     */
    final Node<T> head;
    /**
     * The current tail of the linked-array buffer.
     */
    Node<T> tail;
    /**
     * The index of the next free slot in the {@link #tail} node.
     */
    int size;

    /**
     * The current immutable array of ReplaySubscribers for which its array's content
     * can't change once set.
     */
    final AtomicReference<ReplaySubscriber<T>[]> subscribers;

    /**
     * The singleton empty array to indicate no RxObservers are subscribed.
     */
    @SuppressWarnings("rawtypes")
    static final ReplaySubscriber[] EMPTY_SUBSCRIBERS = new ReplaySubscriber[0];
    /**
     * Indicates the source has terminated.
     */
    @SuppressWarnings("rawtypes")
    static final ReplaySubscriber[] TERMINATED = new ReplaySubscriber[0];


    /**
     * The producer index (total elements produced).
     */
    volatile long producerIndex;

    /**
     * bufferSize must be at least 1. With 0, the first onNext creates a zero-length node and
     * writes to index 0.
     */
    public CachedObservable(io.reactivex.Observable<T> source, int bufferSize) {
        super(source);
        this.bufferSize = bufferSize;
        this.once = new AtomicBoolean();
        Node<T> n = new Node<>(bufferSize);
        this.head = n;
        this.tail = n;
        this.subscribers = new AtomicReference<>(EMPTY_SUBSCRIBERS);
    }

    /**
     * Tries to add the given subscriber to the subscribers array atomically;
     * does nothing if the source has terminated.
     *
     * @param rs the ReplaySubscriber to add
     */
    void add(ReplaySubscriber<T> rs) {
        // Copy-on-write CAS loop that retries whenever another thread swapped the array first.
        // Once terminated, the subscriber is not added; subscribeActual drains it directly
        // instead.
        for (;;) {
            ReplaySubscriber<T>[] current = subscribers.get();
            // TERMINATED and EMPTY_SUBSCRIBERS are distinct zero-length arrays compared by
            // identity, so termination is never mistaken for having no subscribers.
            if (current == TERMINATED) {
                return;
            }

            int len = current.length;
            @SuppressWarnings("unchecked")
            ReplaySubscriber<T>[] next = new ReplaySubscriber[len + 1];
            System.arraycopy(current, 0, next, 0, len);
            next[len] = rs;

            if (subscribers.compareAndSet(current, next)) {
                return;
            }
        }
    }

    /**
     * Atomically removes the given ReplaySubscriber if it is subscribed.
     *
     * @param rs the ReplaySubscriber to remove
     */
    void remove(ReplaySubscriber<T> rs) {
        for (;;) {
            ReplaySubscriber<T>[] current = subscribers.get();
            if (current == TERMINATED || current == EMPTY_SUBSCRIBERS) {
                return;
            }

            int len = current.length;
            int j = -1;
            for (int i = 0; i < len; i++) {
                if (current[i] == rs) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            ReplaySubscriber<T>[] next;
            // Dropping the last subscriber reuses EMPTY_SUBSCRIBERS rather than allocating.
            if (len == 1) {
                next = EMPTY_SUBSCRIBERS;
            } else {
                next = new ReplaySubscriber[len - 1];
                System.arraycopy(current, 0, next, 0, j);
                System.arraycopy(current, j + 1, next, j, len - j - 1);
            }
            if (subscribers.compareAndSet(current, next)) {
                return;
            }
        }
    }

    /**
     * Emits the contents of the buffer to the given child RxObserver.
     * @param rs the ReplaySubscriber to drain
     */
    void drain(ReplaySubscriber<T> rs) {
        // Work-in-progress counter: only the caller moving it from 0 drains. Concurrent callers
        // just increment it, so the active drainer loops again.
        if (rs.getAndIncrement() != 0) {
            return;
        }

        long emitted = rs.emitted;
        int missed = 1;
        int capacity = bufferSize;
        RxObserver<? super T> child = rs.downstream;

        Node<T> n = rs.node;
        int tailIndex = rs.index;

        for (;;) {

            for (;;) {
                if (rs.cancelled) {
                    // Dropping the node reference lets the buffer be collected once nobody replays
                    // it.
                    rs.node = null;
                    return;
                }

                // done is read before producerIndex. Items are counted before done is set, so
                // seeing done guarantees every item is already counted.
                boolean isDone = done;
                boolean isEmpty = producerIndex == emitted;

                if (isDone && isEmpty) {
                    rs.node = null;
                    Throwable ex = error;
                    if (ex != null) {
                        child.onError(ex);
                    } else {
                        child.onComplete();
                    }
                    return;
                }

                if (isEmpty) {
                    break;
                }

                // A full node continues in the next one. With bufferSize 4, the fifth item is at
                // index 0 of the second node.
                if (tailIndex == capacity) {
                    tailIndex = 0;
                    n = n.next;
                }

                child.onNext(n.values[tailIndex]);

                emitted++;
                tailIndex++;
            }

            rs.emitted = emitted;
            rs.index = tailIndex;
            rs.node = n;
            // A non-zero result means drain was requested meanwhile, so the outer loop runs again.
            missed = rs.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    @Override
    public void onComplete() {
        done = true;

        // Swapping in TERMINATED means later subscribers are not listed here; subscribeActual
        // drains them itself.
        for (ReplaySubscriber<T> rs : subscribers.getAndSet(TERMINATED)) {
            drain(rs);
        }
    }

    @Override
    public void onError(Throwable e) {
        // error is written before the volatile done, so any reader that sees done also sees the
        // error.
        error = e;
        done = true;

        for (ReplaySubscriber<T> rs : subscribers.getAndSet(TERMINATED)) {
            drain(rs);
        }
    }

    @Override
    public void onNext(T t) {
        // Assumes onNext, onError and onComplete are called sequentially, as the Observer contract
        // requires. size and tail have no other guard.
        int s = size;
        if (s == bufferSize) {
            // s equals bufferSize here, so every node has the same capacity.
            Node<T> n = new Node<>(s);
            n.values[0] = t;
            size = 1;
            tail.next = n;
            tail = n;
        } else {
            tail.values[s] = t;
            size = s + 1;
        }
        // Incremented only after the value is stored, so a drainer never reads an unwritten slot.
        producerIndex++;

        for (ReplaySubscriber<T> rs : subscribers.get()) {
            drain(rs);
        }
    }

    @Override
    public void onSubscribe(RxDisposable d) {
        // the upstream subscription is ignored
    }

    @Override
    protected void subscribeActual(RxObserver<? super T> t) {
        ReplaySubscriber<T> rs = new ReplaySubscriber<>(t, this);
        t.onSubscribe(rs);
        // Added before the source is subscribed so items emitted synchronously during subscription
        // reach this subscriber.
        add(rs);

        // The cheap get() skips the CAS after the first time. Only the first subscriber connects
        // the source; later ones drain at once to catch up on the buffer.
        if (!once.get() && once.compareAndSet(false, true)) {
            source.subscribe(this);
        } else {
            drain(rs);
        }
    }

    /**
     * A node of the linked array list of buffers.
     * @param <T> the value type
     */
    static final class Node<T> {
        /**
         * The array of retained items.
         */
        final T[] values;
        /**
         * The reference to the next Node or null.
         */
        volatile Node<T> next;

        Node(int bufferSize) {
            @SuppressWarnings("unchecked")
            T[] v = (T[])new Object[bufferSize];
            values = v;
        }
    }

    /**
     * Represents the subscription of a RxObserver and tracks its replay position.
     * @param <T> the value type
     */
    static final class ReplaySubscriber<T> extends AtomicInteger implements RxDisposable {
        private static final long serialVersionUID = 6770240836423125754L;
        /** The actual RxObserver who will get the events. */
        final RxObserver<? super T> downstream;
        /** The parent state. */
        final CachedObservable<T> parent;

        /** The current node if not null. */
        Node<T> node;
        /** The emission index into the current node this child has emitted to the RxObserver. */
        int index;
        /** The total amount emitted by this subscriber so far. */
        long emitted;
        /** Set to true if the child has cancelled its subscription. */
        volatile boolean cancelled;

        ReplaySubscriber(RxObserver<? super T> downstream, CachedObservable<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
            // Replay starts at head, so every subscriber receives all items from the first.
            this.node = parent.head;
        }

        @Override
        public void dispose() {
            // Idempotent: only the first dispose removes the subscriber.
            if (!cancelled) {
                cancelled = true;

                parent.remove(this);
            }
        }
    }
}
