package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;

import rx.Observable;

/**
 * The last link of a log-in's error chain: whatever error is left is logged and passed on to the
 * page's task chain, which tells the user.
 */
public class DefaultErrorResumeHandler<T> extends ApiErrorHandler<T> {

    public DefaultErrorResumeHandler(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Observable<T> onApiException(ApiException apiException, FragmentActivity activity) {
        PassportLogger.warn("DefaultErrorResumeHandler.onApiException", "code = " + apiException.code,
                "message = " + apiException.getMessage());
        return Observable.error(apiException);
    }
}
