/*
 * Runs a mobile-and-password login: onRequest builds a chain of error handlers, picks a result
 * callback and starts the login request through LoginExecutor. Every request sends
 * request.toFieldMap() as its form fields.
 */
package unnamed;

import android.support.annotation.RestrictTo;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.PassportApiFactory;

import rx.Observable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LoginPresenter extends BaseFragmentPresenter<MobilePasswordLogin, User> {
    @Override
    protected void onRequest() {
        FragmentActivity activity = getActivity();
        // Without a host activity or request data, nothing is sent.
        if (activity == null || request == null) {
            return;
        }
        // Lets the verify step reissue the login, through requestLoginAsync, with the login type
        // and credential it obtained.
        YodaVerifyResumer.VerifyResultMapper resultMapper = (loginType, credential) -> requestLoginAsync(loginType, credential);
        String loginMode = RecommendHelper.getInstance().isRecommendMode() ? "-999" : "account";
        // Handlers take their chain positions in append order; getHead returns the first one, and
        // that is the error handler given to the executor.
        ApiErrorHandler<User> head = (ApiErrorHandler<User>) ChainNode2.ChainBuilder.create()
                .append(new YodaVerifyResumer<>(activity, resultMapper, loginMode, "login"))
                .append(new SessionTracker(activity, getCallback(), getListener(), request.mobile, "", loginMode, "login"))
                .append(new UnlockRetryHandler(activity, request.mobile, 100, "", loginMode, "login"))
                .append(new SecondaryCheckHandler(activity, request.mobile, "account", getCallback(), "login"))
                .append(new AccountLoginHandler(activity, getCallback(), getListener(), "account", "login"))
                .append(new LoginErrorResumeHandler<>(activity))
                .append(new NotBindPhoneErrorResumeHandler<>(activity, 100, getCallback()))
                .append(new DefaultErrorResumeHandler<>(activity))
                .getHead();

        // The handlers above read getCallback() before this point and keep whatever it returned
        // then; only the executor is handed the UserPictureTask fallback directly.
        Callback5<User> callback = getCallback();
        if (callback == null) {
            callback = new UserPictureTask(activity);
            setTypedResultHandler(callback);
        }

        // The first attempt sends the captcha code in the SMS-code slot, with an empty login type
        // and credential.
        Observable observable = ReactiveUtils.combineLatestWithAccount((captchaCode, smsBizType) -> requestLoginBySms(captchaCode, smsBizType));
        LoginExecutor.<User>create()
                .errorHandler(head)
                .activityTask(buildActivityTaskWithId(activity, 100))
                .fragmentManager(activity.getSupportFragmentManager())
                .observable(observable)
                .callback(callback)
                .execute();
    }

    private Observable requestLoginV7(String loginType, String credential, String smsCode,
                                      String smsBizType) {
        return PassportApiFactory.getApi().loginv7(request.toFieldMap(), loginType, credential, smsCode, smsBizType);
    }

    private Observable requestLoginAsync(String loginType, String credential) {
        return ReactiveUtils.combineLatestWithAccount((smsCode, smsBizType) -> requestLoginV7(loginType, credential, smsCode, smsBizType));
    }

    private Observable requestLoginBySms(String captchaCode, String smsBizType) {
        return PassportApiFactory.getApi().loginv7(request.toFieldMap(), "", "", captchaCode, smsBizType);
    }

}
