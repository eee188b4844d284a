/*
 * Converts any Throwable into an ApiException3 carrying an error type and, in most branches, a
 * code. It then passes the result to each registered ErrorListener before returning it. Branches
 * are tried in order, and the first match wins.
 */
package unnamed;

import com.sankuai.ng.common.network.exception.ErrorType;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ErrorDispatcher {

    public interface ErrorListener {
        void onError(ApiException3 error);
    }

    /**
     * Listeners run synchronously on the thread that calls toApiError, in list order.
     */
    private static final List<ErrorListener> errorListeners = Collections.synchronizedList(new ArrayList<ErrorListener>());

    public static ApiException3 toApiError(Throwable throwable) {
        ApiException3 error;
        if (throwable == null) {
            // Null input gets a fresh ApiException3 and returns early, so the listeners are not
            // told.
            return new ApiException3();
        } else if (throwable instanceof ApiException3) {
            error = (ApiException3) throwable;
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // Built with createEmpty rather than fromThrowable, so it keeps only the HTTP status
            // code as its error code, under NETWORK.
            error = ApiException3.createEmpty().setErrorType(ErrorType.NETWORK).setErrorCode(httpException.getStatusCode());
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof SocketException || throwable instanceof UnknownHostException) {
            error = ApiException3.fromThrowable(throwable).setErrorType(ErrorType.NETWORK).setErrorCode(-10000);
        } else if (throwable.getCause() != null && (throwable.getCause() instanceof SocketTimeoutException || throwable.getCause() instanceof SocketException || throwable.getCause() instanceof UnknownHostException)) {
            error = ApiException3.fromThrowable(throwable).setErrorType(ErrorType.NETWORK).setErrorCode(-10000);
        } else if (throwable instanceof com.sankuai.ng.common.network.exception.ApiException2) {
            // The other copy of the one exception (the rx package's ResponseChecker and ErrorConverter): its type, code and message stay.
            com.sankuai.ng.common.network.exception.ApiException2 apiException = (com.sankuai.ng.common.network.exception.ApiException2) throwable;
            error = ApiException3.fromThrowable(throwable).setErrorType(apiException.getErrorType()).setErrorCode(apiException.getErrorCode()).setErrorMsg(apiException.getErrorMessage());
        } else {
            // Anything unmatched counts as BUSINESS, and no error code is set here.
            error = ApiException3.fromThrowable(throwable).setErrorType(ErrorType.BUSINESS);
        }
        for (ErrorListener listener : errorListeners) {
            listener.onError(error);
        }
        return error;
    }
}
