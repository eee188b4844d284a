/*
 * Observer base that ignores completion and turns every error into an ApiException2 through
 * ErrorConverter before passing it to handleError; ErrorConverter also notifies its listeners.
 * Subclasses supply onSubscribe, onNext and handleError.
 */
package com.sankuai.ng.common.network.rx;

import com.sankuai.ng.common.network.exception.ApiException2;

import io.reactivex.Observer;

/**
 * 封装异常处理
 */
public abstract class ErrorHandlingObserver<T> implements Observer<T> {

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        ApiException2 ex = ErrorConverter.toApiException(e);
        handleError(ex);
    }

    public abstract void handleError(ApiException2 e);

}
