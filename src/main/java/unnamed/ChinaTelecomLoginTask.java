/*
 * Runs a one-tap carrier login. onRequest builds an error-handling chain and a bind-task chain,
 * then passes them to LoginExecutor with an observable that turns the session and account values
 * into a chinatelecomLogin call. The first call sends clientId and leaves the phone, nickName and
 * sn fields empty. If the verify handler retries, requestTelecomLoginDeferred builds a new call
 * that sends those three values and an empty clientId. All parameters come from the cast request,
 * so nothing is sent when the activity or the request is null.
 */
package unnamed;

import android.support.annotation.RestrictTo;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.pojo.User;

import rx.Observable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ChinaTelecomLoginTask extends BaseFragmentPresenter<OneKeyLoginParams, User> {

    @Override
    protected void onRequest() {
        FragmentActivity activity = this.getActivity();
        String productName = "china_tele";
        // In recommend mode the verify and session handlers get "-999". SecondaryCheckHandler always
        // gets "china_tele".
        if (RecommendHelper.getInstance().isRecommendMode()) {
            productName = "-999";
        }

        // Both the activity and the request are needed: handlers need the activity, and every API
        // argument is read from the request.
        if (activity != null && this.request != null) {
            // This is the retry callback for YodaVerifyHandler2. It returns a new login observable
            // built from the three values it is passed, not the original one.
            YodaVerifyHandler2.RetryCallback yodaRetryCallback = (phone, nickName, sn) -> {
                return this.requestTelecomLoginDeferred(phone, nickName, sn);
            };
            SecondaryCheckHandler secondaryCheckHandler = new SecondaryCheckHandler(activity, "", "", "china_tele", ((OneKeyLoginParams)this.request).clientId.getValue(), ((OneKeyLoginParams)this.request).scope.getValue(), this.getCallback(), "login");
            // Handlers are appended in this order and getHead returns the first one appended, so
            // the append order sets the order of the chain.
            ApiErrorHandler<User> loginChain = (ApiErrorHandler<User>)ChainNode2.ChainBuilder.create().append(new YodaVerifyHandler2<>(activity, yodaRetryCallback, productName, "-999")).append(new SessionTracker(activity, this.getCallback(), this.getListener(), "", productName, "login")).append(new UnlockRetryHandler(activity, "", 500, "", productName, "login")).append(new NotBindPhoneErrorResumeHandler<>(activity, 500, this.getCallback())).append(new LoginErrorResumeHandler<>(activity)).append(secondaryCheckHandler).getHead();
            // A separate two-node chain, BindErrorHandler2 then ErrorTipsHandler, given to the
            // executor as its activity task.
            Task4 bindTask = (Task4)ChainNode2.ChainBuilder.create().append(new BindErrorHandler2(activity, this.getProvider())).append(new ErrorTipsHandler(activity, this.getProvider())).getHead();
            // The lambda receives the session and account values and returns the first login
            // request, which carries the clientId.
            Observable loginObservable = ReactiveUtils.combineLatestWithAccount((session, account) -> {
                return this.requestTelecomPasswordLogin(session, account);
            });
            LoginExecutor.<User>create()
                    .errorHandler(loginChain)
                    .activityTask(bindTask)
                    .fragmentManager(activity.getSupportFragmentManager())
                    .observable(loginObservable)
                    .callback(this.getCallback())
                    .loadingText(PassportStringRes.passport_login_loading)
                    .execute();
        }
    }

    /**
     * This is the retry form. It sends an empty clientId together with the phone, nickName and sn
     * values from the verify step.
     */
    private Observable requestTelecomLogin(String phone, String nickName, String sn, String session, String account) {
        return OauthApiHolder.getApi().chinatelecomLogin("", account, session, ((OneKeyLoginParams)this.request).scope.getValue(), phone, nickName, sn, ((OneKeyLoginParams)this.request).toFieldMap());
    }

    private Observable requestTelecomLoginDeferred(String phone, String mnc, String sn) {
        return ReactiveUtils.combineLatestWithAccount((session, account) -> {
            return this.requestTelecomLogin(phone, mnc, sn, session, account);
        });
    }

    /**
     * This is the first-attempt form. It sends the request's clientId and leaves the phone,
     * nickName and sn positions as empty strings.
     */
    private Observable requestTelecomPasswordLogin(String session, String account) {
        return OauthApiHolder.getApi().chinatelecomLogin(((OneKeyLoginParams)this.request).clientId.getValue(), account, session, ((OneKeyLoginParams)this.request).scope.getValue(), "", "", "", ((OneKeyLoginParams)this.request).toFieldMap());
    }
}
