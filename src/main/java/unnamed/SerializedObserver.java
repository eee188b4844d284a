/*
 * Wraps a downstream observer so that signals arriving from several threads reach it one at a
 * time. A flag guarded by a lock marks the thread that is currently delivering. Other threads wrap
 * their signal with Matchers and push it onto a ChunkedList queue, which the delivering thread
 * drains after each onNext. terminated is volatile so that checks outside the lock can skip work
 * once an error or completion has been accepted. onSubscribe must come first, because onNext and
 * dispose use the stored upstream.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Serializes access to the onNext, onError and onComplete methods of another RxObserver.
 * <p>
 * You can call the methods of this class at any time from any threads.
 * 
 * @param <T> the value type
 */
public final class SerializedObserver<T> implements RxObserver<T>, DisposableResource {
    final RxObserver<? super T> downstream;

    final boolean delayError;
    
    /**
     * Set once in onSubscribe; validate turns away a second subscription.
     */
    DisposableResource upstream;
    
    volatile boolean terminated;

    /**
     * True while one thread is delivering to downstream; it is read and written only under the
     * lock.
     */
    boolean emitting;
    /** Contains either an onNext value, Matchers.complete or Matchers.error. */
    ChunkedList<Object> queue;

    public SerializedObserver(@NonNull RxObserver<? super T> downstream) {
        this(downstream, false);
    }
    
    public SerializedObserver(@NonNull RxObserver<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(@NonNull DisposableResource d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            
            downstream.onSubscribe(this);
        }
    }
    
    @Override
    public void onNext(@NonNull T t) {
        if (terminated) {
            return;
        }
        // A null value cancels the upstream and is turned into an error instead of being
        // delivered.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (terminated) {
                return;
            }
            // Another thread is delivering, so the value is queued for it. The queue is created on
            // first use with a chunk size of 4.
            if (emitting) {
                ChunkedList<Object> q = queue;
                if (q == null) {
                    q = new ChunkedList<Object>(4);
                    queue = q;
                }
                q.add(Matchers.next(t));
                return;
            }
            // This thread becomes the deliverer, and the downstream call happens outside the lock
            // so other threads block only briefly.
            emitting = true;
        }
        
        downstream.onNext(t);
        
        drainLoop();
    }

    @Override
    public void onError(@NonNull Throwable t) {
        if (terminated) {
            RxJavaPlugins.onError(t);
        } else {
            boolean reportError = false;
            synchronized (this) {
                // Another thread terminated between the volatile check and taking the lock, so the
                // error goes to RxJavaPlugins.onError and not downstream.
                if (terminated) {
                    reportError = true;
                } else {
                    if (emitting) {
                        // Terminated is set at once, so later signals are dropped even though the
                        // current deliverer hands over this error.
                        terminated = true;
                        ChunkedList<Object> q = queue;
                        if (q == null) {
                            q = new ChunkedList<Object>(4);
                            queue = q;
                        }
                        Object err = Matchers.error(t);
                        // With delayError, the error goes after values already queued; otherwise
                        // it is stored through setFirst.
                        if (delayError) {
                            q.add(err);
                        } else {
                            q.setFirst(err);
                        }
                        return;
                    }
                    terminated = true;
                    emitting = true;
                }
            }
            if (reportError) {
                RxJavaPlugins.onError(t);
                return;
            }
            
            downstream.onError(t);
            // no need to loop because this onError was the done mechanism
        }
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                ChunkedList<Object> q = queue;
                if (q == null) {
                    q = new ChunkedList<Object>(4);
                    queue = q;
                }
                q.add(Matchers.complete());
                return;
            }
            // Completion while idle marks the observer both terminated and emitting, so nothing
            // else is delivered or queued afterwards.
            terminated = true;
            emitting = true;
        }
        
        downstream.onComplete();
    }
    
    /**
     * Takes the whole queue under the lock and hands it to contains with the downstream. If the
     * queue is empty, emitting is cleared and the loop ends. If contains returns true, the loop
     * exits and emitting stays set, so later signals are only queued.
     */
    void drainLoop() {
        for (;;) {
            ChunkedList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            
            if (q.contains(downstream)) {
                return;
            }
        }
    }
    
    @Override
    public void dispose() {
        // Forwards to the upstream; this needs onSubscribe to have run first.
        upstream.dispose();
    }
}
