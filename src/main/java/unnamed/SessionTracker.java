package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.handler.resume.ReopenAgreementHandler;
import com.meituan.passport.pojo.User;

import rx.Observable;

/**
 * The log-in error step that offers to reopen a closed account (101235, 101236): the passport's
 * ReopenAgreementHandler, which stands in the same place of the account log-in's chain, in the
 * form of the error chain that LoginExecutor runs.
 */
public class SessionTracker extends ApiErrorHandler<User> {

    private final ReopenAgreementHandler reopenHandler;

    /**
     * The callback gets the user of a reopened account, the listener is its fallback; the
     * session token, log-in type and action go with the reopen request.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public SessionTracker(FragmentActivity activity, Callback5 callback, Callback5 listener, String sessionToken,
            String loginType, String action) {
        super(activity);
        SuccessCallback<User> onReopened = callback == null ? null : callback::onSuccess;
        SuccessCallback<User> fallback = listener == null ? null : listener::onSuccess;
        reopenHandler = new ReopenAgreementHandler(activity, onReopened, fallback, "", "", sessionToken, loginType, action);
    }

    /**
     * Hands the error to the reopen handler: 101235 and 101236 are answered there, any other
     * error passes on.
     */
    @Override
    public Observable<User> onApiException(ApiException apiException, FragmentActivity activity) {
        return reopenHandler.onApiError(apiException, activity);
    }
}
