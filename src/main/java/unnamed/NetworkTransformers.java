/*
 * Turns a stream of ApiResult4 responses into a stream of their data, for use with compose. Each
 * response goes through handleResponse, which runs the inherited checkResponse and then emits
 * getData(). Any error, from upstream or from that check, is converted by
 * ErrorDispatcher.toApiError, given the extra map and re-emitted as ApiException3.
 * ScheduledTransformer also subscribes on Schedulers2.io(), while PlainTransformer leaves
 * threading to the caller; factories without a hasData argument pass true, and the default ones
 * pass a null map.
 */
package unnamed;

import java.util.Map;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class NetworkTransformers extends ErpResponseChecker {
    static final class ScheduledTransformer implements io.reactivex.ObservableTransformer {
        final Map map;
        final boolean flag;

        /**
         * Reads the map and flag from the enclosing transformer on each item, so both keep the
         * values given at construction.
         */
        static class ScheduledRequestMapper implements io.reactivex.functions.Function {
            final ScheduledTransformer outer;
            ScheduledRequestMapper(final ScheduledTransformer outer) {
                this.outer = outer;
            }
            @Override
            @SuppressWarnings("unchecked")
            public io.reactivex.ObservableSource apply(
                    final Object result) throws Exception {
                // Items are cast to ApiResult4; a ClassCastException or a checkResponse failure
                // thrown here becomes an error signal and reaches the onErrorResumeNext below.
                return handleResponse((ApiResult4) result,  this.outer.map, this.outer.flag);
            }
        }

        ScheduledTransformer(final Map map, final boolean flag){
            this.map = map;
            this.flag = flag;
        }

        @Override
        public io.reactivex.ObservableSource apply(final io.reactivex.Observable upstream) {
            return upstream.flatMap(new ScheduledRequestMapper(this))
                    .onErrorResumeNext(new io.reactivex.functions.Function () {
                        public io.reactivex.ObservableSource apply(final Throwable throwable)
                                throws Exception {
                            ApiException3 apiError = ErrorDispatcher.toApiError(throwable);
                            // Attaches the same extra map that was passed to checkResponse, so the
                            // converted error carries it too.
                            apiError.addExtra(map);
                            return io.reactivex.Observable.error(apiError);
                        }

                        @Override
                        public Object apply(final Object o) throws Exception {
                            return apply((Throwable) o);
                        }
                    })
                    .subscribeOn(Schedulers2.io());
        }
    }

    static final class PlainTransformer implements io.reactivex.ObservableTransformer {
        final Map map;
        final boolean flag;

        static class PlainRequestMapper implements io.reactivex.functions.Function {
            final PlainTransformer outer;
            PlainRequestMapper(final PlainTransformer outer) {
                this.outer = outer;
            }
            @Override
            @SuppressWarnings("unchecked")
            public io.reactivex.ObservableSource apply(
                    final Object result) throws Exception {
                return handleResponse((ApiResult4) result,  this.outer.map, this.outer.flag);
            }
        }

        PlainTransformer(final Map map, final boolean flag){
            this.map = map;
            this.flag = flag;
        }

        @Override
        public io.reactivex.ObservableSource apply(final io.reactivex.Observable upstream) {
            // No scheduler is applied here; work runs on whichever thread subscribes unless the
            // caller sets one.
            return upstream
                    .flatMap(new PlainRequestMapper(this))
                    .onErrorResumeNext(new io.reactivex.functions.Function () {
                        public io.reactivex.ObservableSource apply(final Throwable throwable)
                                throws Exception {
                            ApiException3 apiError = ErrorDispatcher.toApiError(throwable);
                            apiError.addExtra(map);
                            return io.reactivex.Observable.error(apiError);
                        }

                        @Override
                        public Object apply(final Object o) throws Exception {
                            return apply((Throwable) o);
                        }
                    });
        }
    }

    static <T> io.reactivex.ObservableSource<T> handleResponse(final ApiResult4<T> response,
                                                         final Map<String, Object> extraInfo, final boolean hasData) throws ApiException3 {
        // it will throw exception, if illegal
        checkResponse(response, extraInfo, hasData);
        // Reached only when checkResponse returns without throwing.
        return emitValue(response.getData());
    }

    /**
     * Each subscription emits the value once and completes. A null value makes the create emitter
     * signal a NullPointerException instead of calling onNext, and if onNext throws, the error
     * goes to onError; the onComplete that follows is then ignored because the emitter has already
     * terminated.
     */
    private static <T> io.reactivex.Observable<T> emitValue(final T value) {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> e) throws Exception {
                try {
                    e.onNext(value);
                } catch (final Exception exception) {
                    e.onError(exception);
                }
                e.onComplete();
            }
        });
    }

    // scheduled

    public static <T> io.reactivex.ObservableTransformer<ApiResult4<T>, T>
    scheduledDefaultTransformer() {
        // Null extra map with hasData true, by way of scheduledTransformerWithParams.
        return scheduledTransformerWithParams(null);
    }

    public static<T> io.reactivex.ObservableTransformer<ApiResult4<T>, T>
    scheduledTransformerWithParams(final Map<String, Object> extraParams) {
        return scheduledTransformer(extraParams, true);
    }

    public static <T> io.reactivex.ObservableTransformer<ApiResult4<T>, T>
    scheduledTransformer(final Map<String, Object> extraParams, final boolean hasData) {
        return new ScheduledTransformer(extraParams, hasData);
    }

    // plain

    public static <T> io.reactivex.ObservableTransformer<ApiResult4<T>, T>
    plainTransformerWithParams(final Map<String, Object> extraParams) {
        // hasData is true here; plainTransformer is the way to pass false.
        return plainTransformer(extraParams, true);
    }

    public static <T> io.reactivex.ObservableTransformer<ApiResult4<T>, T>
    plainTransformer(final Map<String, Object> extraParams, final boolean hasData) {
        return new PlainTransformer(extraParams, hasData);
    }

    public static <T> io.reactivex.ObservableTransformer<ApiResult4<T>, T>
    plainDefaultTransformer() {
        // Null extra map with hasData true.
        return plainTransformerWithParams(null);
    }

}
