/*
 * Emits count consecutive Integers starting at start to each subscriber. Values are either pushed
 * in run or, when fused, pulled by the consumer through poll. RangeDisposable holds the cursor and
 * an inherited integer state that is 0 while live and 1 once disposed or finished.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

public final class IntegerRangeObservable extends io.reactivex.Observable<Integer> {
    private final int start;
    private final long end;

    public IntegerRangeObservable(int start, int count) {
        this.start = start;
        // Computed as a long so start + count cannot wrap: start Integer.MAX_VALUE with count 1
        // gives end 2147483648, and start 5 with count 3 gives 8, emitting 5, 6 and 7.
        this.end = (long)start + (long)count;
    }

    @Override
    protected void subscribeActual(RxObserver<? super Integer> observer) {
        RangeDisposable parent = new RangeDisposable(observer, this.start, this.end);
        // onSubscribe comes first so the observer can dispose or request fusion before run emits
        // anything.
        observer.onSubscribe(parent);
        parent.run();
    }

    static final class RangeDisposable extends AtomicQueueDisposable<Integer> {
        private static final long serialVersionUID = 396518478098735504L;

        final RxObserver<? super Integer> downstream;

        final long end;

        long index;

        boolean fastPath;

        RangeDisposable(RxObserver<? super Integer> actual, long start, long end) {
            this.downstream = actual;
            this.index = start;
            this.end = end;
        }

        @Override
        @Nullable
        public Integer poll() throws Exception {
            long i = index;
            if (i != end) {
                index = i + 1;
                return (int)i;
            }
            lazySet(1);
            return null;
        }

        @Override
        public boolean isEmpty() {
            return index == end;
        }

        @Override
        public void clear() {
            index = end;
            lazySet(1);
        }

        @Override
        public void dispose() {
            set(1);
        }

        void run() {
            // Under fusion the consumer drains values through poll, so nothing is pushed here.
            if (fastPath) {
                return;
            }

            RxObserver<? super Integer> downstream = this.downstream;
            long end = this.end;

            for (long i = index; i != end && get() == 0; i++) {
                downstream.onNext((int)i);
            }
            // Completion is signalled only if no dispose happened during the loop.
            if (get() == 0) {
                lazySet(1);
                downstream.onComplete();
            }
        }

        @Override
        public int requestFusion(int mode) {
            // only synchronous fusion (mode bit 1) is supported
            if ((mode & 1) != 0) {
                fastPath = true;
                return 1;
            }
            return 0;
        }
    }
}
