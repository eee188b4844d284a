package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.handler.resume.ReopenAgreementHandler;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.User;

import rx.Observable;

/**
 * The account log-in's link for a closed account (codes 101235 and 101236): the passport's
 * reopen handler shows the silent-period tip or offers to reopen the account, and logs the user
 * in once reopened. Other errors pass on.
 */
public class SessionTracker extends ApiErrorHandler<User> {

    private final ReopenAgreementHandler reopenHandler;

    @SuppressWarnings("unchecked")
    public SessionTracker(FragmentActivity activity, final Callback5 callback, final Callback5 listener,
                          final ValueHolder<Mobile> mobile, String sessionToken, String loginMode, String action) {
        super(activity);
        reopenHandler = new ReopenAgreementHandler(activity,
                callback != null ? user -> callback.onSuccess(user) : null,
                listener != null ? user -> listener.onSuccess(user) : null,
                mobile != null ? () -> mobile.getValue() : null, sessionToken, loginMode, action);
    }

    /**
     * The same link without a phone number, as the carrier log-in tasks append it: the session token,
     * log-in type and action go with the reopen request.
     */
    public SessionTracker(FragmentActivity activity, Callback5 callback, Callback5 listener, String sessionToken,
                          String loginMode, String action) {
        this(activity, callback, listener, null, sessionToken, loginMode, action);
    }

    @Override
    public Observable<User> onApiException(ApiException apiException, FragmentActivity activity) {
        return reopenHandler.onApiError(apiException, activity);
    }
}
