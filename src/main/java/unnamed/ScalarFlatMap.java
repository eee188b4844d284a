/*
 * Shortcut for flat-mapping a source whose value can be read at once through Callable.
 * tryScalarSubscribe reads that value, applies the mapper, and when the mapped source is also a
 * Callable it hands its value to the subscriber wrapped in afd instead of subscribing to it.
 * scalarXMap does the same mapping lazily, on each subscription, for a value already known.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ScalarFlatMap {

    /**
     * Checks if the source is a Callable and if so, maps its value directly and
     * subscribes the subscriber to the mapped source.
     *
     * @return true if the source was a Callable and has been handled
     */
    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryScalarSubscribe(Source2<T> source,
                                                         Observer2<? super R> s,
                                                         Function3<? super T, ? extends Source2<? extends R>> mapper) {
        // Any source that is not a Callable is left to the caller's normal subscription path,
        // which is signalled by returning false.
        if (source instanceof Callable) {

            T t;

            try {
                // The value is read synchronously on the caller's thread, with no subscription to
                // the source.
                t = ((Callable<T>)source).call();
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                lt3.c(ex, s);
                // The return is true even on failure, because the subscriber has already been
                // given the error and the caller must not subscribe as well.
                return true;
            }

            // A null value ends here without calling the mapper.
            if (t == null) {
                lt3.a(s);
                return true;
            }

            Source2<? extends R> p;

            try {
                p = qba.e(mapper.apply(t), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                lt3.c(ex, s);
                return true;
            }

            // A second Callable is read right away too, so a mapping that yields a constant source
            // never creates a real subscription.
            if (p instanceof Callable) {
                R u;

                try {
                    u = ((Callable<R>)p).call();
                } catch (Throwable ex) {
                    Exceptions2.throwIfFatal(ex);
                    lt3.c(ex, s);
                    return true;
                }

                if (u == null) {
                    lt3.a(s);
                    return true;
                }

                s.onSubscribe2(new afd<R>(s, u));
            } else {
                // Mapped sources that are not Callable are subscribed normally, and their signals
                // reach the subscriber directly.
                p.subscribe(s);
            }
            return true;
        }
        return false;
    }

    /**
     * Wraps a scalar value and a mapper into a source that maps the value on subscription.
     *
     */
    public static <T, U> of4<U> scalarXMap(T value, Function3<? super T, ? extends Source2<? extends U>> mapper) {
        // The publisher is passed through tcd.m before it is returned.
        return tcd.m(new ScalarXMapPublisher<T, U>(value, mapper));
    }

    /**
     * Maps a scalar value on subscription and subscribes to the mapped source.
     *
     */
    static final class ScalarXMapPublisher<T, R> extends of4<R> {

        /**
         * The value is held as given and passed to the mapper again on every subscription.
         */
        final T value;
        final Function3<? super T, ? extends Source2<? extends R>> mapper;

        ScalarXMapPublisher(T value, Function3<? super T, ? extends Source2<? extends R>> mapper) {
            this.value = value;
            this.mapper = mapper;
        }

        /**
         * Runs once per subscriber: the mapper is applied each time, so two subscribers cause two
         * mapper calls.
         */
        @Override
        public void p(Observer2<? super R> s) {
            Source2<? extends R> other;

            try {
                // A throwing mapper or a null result is reported to this subscriber only, and
                // nothing is subscribed.
                other = qba.e(mapper.apply(value), "The mapper returned a null Publisher");
            } catch (Throwable e) {
                lt3.c(e, s);
                return;
            }

            // Takes the same constant-source shortcut as tryScalarSubscribe, and a null value ends
            // things the same way.
            if (other instanceof Callable) {

                R u;

                try {
                    u = ((Callable<R>)other).call();
                } catch (Throwable ex) {
                    Exceptions2.throwIfFatal(ex);
                    lt3.c(ex, s);
                    return;
                }

                if (u == null) {
                    lt3.a(s);
                    return;
                }
                s.onSubscribe2(new afd<R>(s, u));
            } else {
                other.subscribe(s);
            }
        }
    }
}
