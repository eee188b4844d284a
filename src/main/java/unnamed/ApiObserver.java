package unnamed;

import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.common.network.exception.ApiException2;
import com.sankuai.ng.common.network.rx.ErrorConverter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer of API calls: every failure reaches {@link #onError(ApiException)} as an
 * ApiException with the error code, message and kind of the failure.
 */
public abstract class ApiObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * Converts the failure (see {@link ErrorConverter}) and hands it on.
     */
    @Override
    public final void onError(Throwable e) {
        onError(toApiException(e));
    }

    /**
     * Called once when the call fails.
     */
    public abstract void onError(ApiException e);

    @Override
    public void onComplete() {
    }

    private static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        ApiException2 converted = ErrorConverter.toApiException(e);
        ApiException result = converted.getCause() != null ? ApiException.builder(converted.getCause())
                : ApiException.builder();
        return result.errorCode(converted.getErrorCode())
                .errorMsg(converted.getErrorMessage())
                .errorType(converted.getErrorType());
    }
}
