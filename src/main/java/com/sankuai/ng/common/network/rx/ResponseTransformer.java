/*
 * Turns a stream of ApiResponse2<T> into a stream of the response data T. Each transformer checks
 * every response with checkResponse and emits getData() on success. Every error, whether it comes
 * from upstream or from the check, is mapped to an ApiException2 with the params attached. The
 * async variants also subscribe upstream on the io scheduler, while the sync variants subscribe on
 * the caller's thread. The shorter overloads pass null params and showError true.
 */
package com.sankuai.ng.common.network.rx;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.exception.ApiException2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public final class ResponseTransformer extends ResponseChecker {
    public static <T> ObservableTransformer<ApiResponse2<T>, T> asyncTransformer() {
        return asyncTransformerWithParams(null);
    }

    public static <T> ObservableTransformer<ApiResponse2<T>, T> syncTransformer() {
        return syncTransformerWithParams(null);
    }

    public static <T> ObservableTransformer<ApiResponse2<T>, T> asyncTransformerWithParams(Map<String, Object> params) {
        return asyncTransformerWithParams(params, true);
    }

    public static <T> ObservableTransformer<ApiResponse2<T>, T> asyncTransformerWithParams(final Map<String, Object> params, final boolean showError) {
        return new ObservableTransformer<ApiResponse2<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<ApiResponse2<T>> upstream) {
                // The trailing subscribeOn moves subscription for the whole chain onto
                // Schedulers.io(), unless the upstream already has a subscribeOn nearer the
                // source, which then takes precedence.
                return upstream
                        //业务结果检查是否出错，检查非空
                        .flatMap(new Function<ApiResponse2<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(ApiResponse2<T> response) throws Exception {
                                // An ApiException2 thrown here ends the stream with that error,
                                // which then reaches onErrorResumeNext below.
                                return checkAndWrap(response, params, showError);
                            }
                        })
                        //异常处理
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                            @Override
                            public ObservableSource<? extends T> apply(Throwable e) throws Exception {
                                // For an error from checkResponse, toApiException returns the same
                                // ApiException2, and the params are attached to it once more. A
                                // SocketTimeoutException from upstream becomes NETWORK with code
                                // -10000.
                                ApiException2 apiException = ErrorConverter.toApiException(e);
                                apiException.addExtra(params);
                                return Observable.error(apiException);
                            }
                        })
                        // 指定了线程
                        .subscribeOn(Schedulers.io());
            }
        };
    }

    public static <T> ObservableTransformer<ApiResponse2<T>, T> syncTransformerWithParams(Map<String, Object> params) {
        return syncTransformerWithParams(params, true);
    }

    public static <T> ObservableTransformer<ApiResponse2<T>, T> syncTransformerWithParams(final Map<String, Object> params, final boolean showError) {
        return new ObservableTransformer<ApiResponse2<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<ApiResponse2<T>> upstream) {
                // This is the same chain as the async version but without subscribeOn, so the
                // request runs on whichever thread subscribes.
                return upstream
                        //业务结果检查是否出错，检查非空
                        .flatMap(new Function<ApiResponse2<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(ApiResponse2<T> response) throws Exception {
                                return checkAndWrap(response, params, showError);
                            }
                        })
                        //异常处理
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                            @Override
                            public ObservableSource<? extends T> apply(Throwable throwable) throws Exception {
                                ApiException2 apiException = ErrorConverter.toApiException(throwable);
                                apiException.addExtra(params);
                                return Observable.error(apiException);
                            }
                        });
            }
        };
    }

    private static <T> ObservableSource<T> checkAndWrap(ApiResponse2<T> response, Map<String, Object> params, boolean showError) throws ApiException2 {
        // checkResponse throws on failure, so emitValue is reached only for successful responses.
        checkResponse(response, params, showError);
        return emitValue(response.getData());
    }

    private static <T> Observable<T> emitValue(final T value) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                try {
                    // RxJava 2's create emitter does not accept null: null data is sent as a
                    // NullPointerException through onError, which onErrorResumeNext then turns
                    // into a BUSINESS ApiException2.
                    emitter.onNext(value);
                } catch (Exception e) {
                    emitter.onError(e);
                }
                // After onError the emitter is disposed, so this onComplete is then ignored.
                emitter.onComplete();
            }
        });
    }
}
