package unnamed;

import android.support.annotation.RestrictTo;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.pojo.User;

import rx.Observable;

/**
 * The China Unicom one-key log-in (operator type "2"): sends the carrier's token to the passport
 * and runs the answer through the log-in error chain, as ChinaMobileLoginTask and
 * ChinaTelecomLoginTask do for the other two carriers.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ChinaTelecomLoginService extends BaseFragmentPresenter<OneKeyLoginParams, User> {

    /**
     * Sends the log-in; nothing is sent without an activity or a request.
     */
    @Override
    protected void onRequest() {
        FragmentActivity activity = getActivity();
        if (activity == null || request == null) {
            return;
        }
        String identifyType = RecommendHelper.getInstance().isRecommendMode() ? "-999" : "china_unicom";
        YodaVerifyHandler2.RetryCallback<User> yodaCallback = this::requestUnicomLoginAfterVerify;
        SecondaryCheckHandler secondaryCheckHandler = new SecondaryCheckHandler(activity, "", "", "china_unicom",
                request.clientId.getValue(), request.scope.getValue(), getCallback(), "login");
        ApiErrorHandler<User> loginChain = (ApiErrorHandler<User>) ChainNode2.ChainBuilder.create()
                .append(new YodaVerifyHandler2<>(activity, yodaCallback, identifyType, "-999"))
                .append(new SessionTracker(activity, getCallback(), getListener(), "", identifyType, "login"))
                .append(new UnlockRetryHandler(activity, "", 500, "", identifyType, "login"))
                .append(new NotBindPhoneErrorResumeHandler<>(activity, 500, getCallback()))
                .append(new LoginErrorResumeHandler<>(activity))
                .append(secondaryCheckHandler)
                .getHead();
        Task4 bindPhoneChain = (Task4) ChainNode2.ChainBuilder.create()
                .append(new BindErrorHandler2(activity, getProvider()))
                .append(new ErrorTipsHandler(activity, getProvider()))
                .getHead();
        Observable<User> observable = ReactiveUtils.combineLatestWithAccount(
                (account, uuid) -> requestUnicomLogin(account, uuid, "", "", ""));
        LoginExecutor.<User>create().errorHandler(loginChain).activityTask(bindPhoneChain)
                .fragmentManager(activity.getSupportFragmentManager())
                .observable(observable).callback(getCallback())
                .loadingText(PassportStringRes.passport_login_loading).execute();
    }

    /**
     * The log-in again after a verification, with its request code, answer and ticket.
     */
    private Observable<User> requestUnicomLoginAfterVerify(String requestCode, String responseCode, String ticket) {
        return ReactiveUtils.combineLatestWithAccount(
                (account, uuid) -> requestUnicomLogin(account, uuid, requestCode, responseCode, ticket));
    }

    private Observable<User> requestUnicomLogin(String account, String uuid, String requestCode, String responseCode,
            String ticket) {
        return OauthApiHolder.getApi().chinaunicomLogin(request.clientId.getValue(), uuid, account,
                request.scope.getValue(), requestCode, responseCode, ticket, request.toFieldMap());
    }
}
