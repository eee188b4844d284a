/*
 * Applies mapper to each item from the source before passing it downstream. subscribeActual wraps
 * the downstream observer in a MapSubscriber and subscribes that wrapper to the inherited a_4.
 * MapSubscriber maps items both in onNext and in poll, and passes each mapped value through qba.e
 * with a null-value message.
 */
package unnamed;

import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Function;

public final class MapOperator<T, U> extends c4<T, U> {
    final Function<? super T, ? extends U> mapper;

    public MapOperator(sga<T> source, Function<? super T, ? extends U> function) {
        super(source);
        this.mapper = function;
    }

    @Override
    public void subscribeActual(hia<? super U> observer) {
        a_4.subscribe(new MapSubscriber<>(observer, this.mapper));
    }

    static final class MapSubscriber<T, U> extends ia0<T, U> {
        final Function<? super T, ? extends U> mapper;

        MapSubscriber(hia<? super U> actual, Function<? super T, ? extends U> function) {
            super(actual);
            this.mapper = function;
        }

        @Override
        public void onNext(T t) {
            // Once d is set, later items are dropped.
            if (d) {
                return;
            }
            // When e is nonzero, null is forwarded without calling mapper.
            if (this.e != 0) {
                a.onNext(null);
                return;
            }
            Object mapped;
            try {
                mapped = qba.e(this.mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable th) {
                d(th);
                return;
            }
            a.onNext((U) mapped);
        }

        @Override
        public int b(int i) {
            // Answers by delegating directly to the inherited e(i).
            return e(i);
        }

        @Override
        @Nullable
        public U poll() throws Exception {
            Object poll = c.poll();
            // Returns null when c.poll() yields nothing; otherwise the polled item is mapped and
            // checked like in onNext.
            return poll != null ? (U) qba.e(this.mapper.apply((T) poll), "The mapper function returned a null value.") : null;
        }
    }
}
