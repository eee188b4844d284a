package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;

import rx.Observable;

/**
 * The account log-in's link after the verification links: the tree holds no resume step of its
 * own for the account log-in, so the error is logged with the log-in flow (type and action) and
 * passed on to the later links.
 */
public class AccountLoginHandler extends ApiErrorHandler<User> {

    private final String loginType;

    private final String action;

    public AccountLoginHandler(FragmentActivity activity, Callback5 callback, Callback5 listener, String loginType, String action) {
        super(activity);
        this.loginType = loginType;
        this.action = action;
    }

    @Override
    public Observable<User> onApiException(ApiException apiException, FragmentActivity activity) {
        PassportLogger.warn("AccountLoginHandler.onApiException", "code = " + apiException.code,
                "loginType = " + loginType + ", action = " + action);
        return Observable.error(apiException);
    }
}
