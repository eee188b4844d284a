/*
 * Narrows error mapping to a single case. An ApiException reaching mapError goes to a subclass
 * converter, and every other throwable is returned unchanged.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;

public abstract class ApiExceptionHandler extends Task4 {

    public ApiExceptionHandler(Fragment fragment, ApiErrorHandler2 erroHandler) {
        super(fragment, erroHandler);
    }

    public ApiExceptionHandler(FragmentActivity activity, ApiErrorHandler2 erroHandler) {
        super(activity, erroHandler);
    }

    @Override
    protected Throwable mapError(Throwable throwable) {
        if(throwable instanceof ApiException) {
            return convertApiException((ApiException) throwable);
        }
        return throwable;
    }

    /**
     * Subclasses return the ApiException that mapError passes on in place of the incoming one.
     */
    protected abstract ApiException convertApiException(ApiException apiException);
}
