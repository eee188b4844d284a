/*
 * Turns any Throwable from a request into an ApiException2 and reports the result to each listener
 * in listeners. Socket errors, host lookup failures and HTTP status errors are typed NETWORK, and
 * anything else is typed BUSINESS.
 */
package com.sankuai.ng.common.network.rx;

import com.sankuai.ng.common.network.exception.ApiException2;
import com.sankuai.ng.common.network.exception.ErrorType;
import com.sankuai.ng.retrofit2.exception.HttpException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ErrorConverter {

    /**
     * 错误监听器
     */
    private static final List<ErrorListener> listeners = Collections.synchronizedList(new ArrayList<>());

    public static ApiException2 toApiException(Throwable e) {
        // A null throwable yields a bare ApiException2, and no listener is called.
        if (e == null) {
            return new ApiException2();
        }

        ApiException2 apiException;
        // An existing ApiException2 is passed on as the same object, with its type and code left
        // as they were.
        if (e instanceof ApiException2) {
            apiException = (ApiException2) e;
        } else if (e instanceof HttpException) {
            // The HTTP status code becomes the error code, and e itself is not passed to create().
            apiException = ApiException2.create()
                    .setErrorType(ErrorType.NETWORK)
                    .setErrorCode(((HttpException) e).getCode());
        } else if (e instanceof SocketTimeoutException
                || e instanceof SocketException
                || e instanceof UnknownHostException) {
            // SocketTimeoutException is not a subclass of SocketException, so each type is checked
            // separately; all three get code -10000.
            apiException = ApiException2.create(e)
                    .setErrorType(ErrorType.NETWORK)
                    .setErrorCode(-10000);
        } else if (e.getCause() != null
                && (e.getCause() instanceof SocketTimeoutException
                || e.getCause() instanceof SocketException
                || e.getCause() instanceof UnknownHostException)) {//网络异常的错误包裹
            // Only the direct cause is checked: an IOException wrapping an UnknownHostException
            // becomes NETWORK with code -10000, but one wrapped two levels deep falls through to
            // BUSINESS.
            apiException = ApiException2.create(e)
                    .setErrorType(ErrorType.NETWORK)
                    .setErrorCode(-10000);
        } else {
            apiException = ApiException2.create(e)
                    .setErrorType(ErrorType.BUSINESS);
        }

        //通知错误监听器
        for (ErrorListener listener : listeners) {
            // Listeners run on the caller's thread, once per conversion, after the type and code
            // are set.
            listener.onApiError(apiException);
        }
        return apiException;
    }

    /**
     * 错误回调
     */
    public interface ErrorListener {
        void onApiError(ApiException2 e);
    }

}
