package com.meituan.epassport.base.utils;

import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.sankuai.ng.retrofit2.exception.HttpException;

import rx.Observable;

/**
 * Helpers for the passport service's answers.
 */
public final class ResponseUtils {

    private ResponseUtils() {
    }

    /**
     * Passes the answers through and turns an HTTP error status into a ServerException carrying
     * that status, so callers handle it like a refusal of the service; other errors pass unchanged.
     */
    public static <T> Observable<T> unwrap(Observable<T> observable) {
        return observable.onErrorResumeNext(throwable -> {
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                return Observable.error(new ServerException(httpException.code(), httpException.message()));
            }
            return Observable.error(throwable);
        });
    }
}
