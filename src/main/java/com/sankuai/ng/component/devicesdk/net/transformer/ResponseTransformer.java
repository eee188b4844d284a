/*
 * Builds an RxJava transformer that validates each ApiResponse2 from an API call and passes
 * accepted responses on unchanged. Each response goes through flatMap into handleResponse, which
 * runs checkResponse and then wraps the response in a one-item Observable through toObservable. If
 * a response is not successful and its code is not 11100, it is logged, dispatched to
 * ApiErrorDispatcher and thrown as an ApiException2, which ends the stream with that error.
 * Subscription moves to the io scheduler.
 */
package com.sankuai.ng.component.devicesdk.net.transformer;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.exception.ApiErrorDispatcher;
import com.sankuai.ng.common.network.exception.ApiException2;
import com.sankuai.ng.common.network.exception.ApiRuntimeException;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * 验证请求结果，并抛出对应的异常
 */
public class ResponseTransformer {

    /**
     * 请求最终处理后结果返回标准/Api接口异常，
     *
     * @param <T> 请求体泛型约束标准
     * @return ApiResponse 通用数据格式Bean
     */
    public static <T> ObservableTransformer<ApiResponse2<T>, ApiResponse2<T>> responseTransformer() {
        return new ObservableTransformer<ApiResponse2<T>, ApiResponse2<T>>() {
            @Override
            public ObservableSource<ApiResponse2<T>> apply(final Observable<ApiResponse2<T>> upstream) {
                return upstream
                        .flatMap(new Function<ApiResponse2<T>, ObservableSource<ApiResponse2<T>>>() {
                            @Override
                            public ObservableSource<ApiResponse2<T>> apply(ApiResponse2<T> apiResponse) throws Exception {
                                // For example, code 11100 with isSuccess false still passes
                                // through, while any other failing code becomes a stream error.
                                return handleResponse(apiResponse);
                            }
                        })
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ApiResponse2<T>>>() {
                            @Override
                            public ObservableSource<? extends ApiResponse2<T>> apply(Throwable throwable) throws Exception {
                                // Re-emits the same throwable, so errors reach the subscriber
                                // unchanged.
                                return Observable.error(throwable);
                            }
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
            }
        };
    }

    /**
     * 处理通用的数据格式
     */
    private static <T> ObservableSource<ApiResponse2<T>> handleResponse(ApiResponse2<T> apiResponse) throws ApiException2 {
        //1.服务端定义了请求合法的标准 check
        checkResponse(apiResponse);
        //2.转换为Observable
        return toObservable(apiResponse);
    }

    /**
     * 统一验证
     */
    private static <T> void checkResponse(ApiResponse2<T> apiResponse) throws ApiException2 {
        //.1服务器返回结果合法性验证
        if (apiResponse == null) {
            // A null response ends the stream with ApiRuntimeException rather than the
            // ApiException2 used for failed responses.
            throw new ApiRuntimeException("ApiResponse is null");
        }

        //.接口调用是否成功, 返回码11100不视为失败
        //失败则抛出异常
        if (!apiResponse.isSuccess() && 11100 != apiResponse.getCode()) {
            //业务可以捕获不同的异常，进行不同的展示处理
            LogHelper.error("ErrorTransformer", apiResponse.getCode() + " " + apiResponse.getMessage());
            ApiException2 e = ApiException2.create(apiResponse);
            // The exception is dispatched before the throw, so ApiErrorDispatcher receives it as
            // well as the subscriber's onError.
            ApiErrorDispatcher.dispatch(e);

            //抛出ApiException
            throw e;
        }
    }

    /**
     * 将响应的通用数据格式转化为Observable对象
     */
    private static <T> Observable<ApiResponse2<T>> toObservable(final ApiResponse2<T> data) {
        return Observable.create(new ObservableOnSubscribe<ApiResponse2<T>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse2<T>> observableEmitter) throws Exception {
                try {
                    // Emits the already validated response once and then completes; an exception
                    // thrown from onNext is routed to onError.
                    observableEmitter.onNext(data);
                    observableEmitter.onComplete();
                } catch (Exception ex) {
                    observableEmitter.onError(ex);
                }
            }
        });
    }
}
