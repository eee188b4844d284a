/*
 * Runs a one-key China Mobile login. onRequest builds the request observable and two handler
 * chains, then passes them to LoginExecutor with the presenter's callback and a loading text. The
 * first request goes through requestChinaMobileToken. If the Yoda verification handler calls its
 * retry callback, chinaMobileLoginWithCallback sends the same login API again with the temp token,
 * client id and bid it was given. Both request methods read the request field, and they are only
 * reached after onRequest has checked that field for null.
 */
package unnamed;

import android.support.annotation.RestrictTo;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.pojo.User;

import rx.Observable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ChinaMobileLoginTask extends BaseFragmentPresenter<OneKeyLoginParams, User> {

    @Override
    protected void onRequest() {
        final FragmentActivity activity = getActivity();
        // In recommend mode the Yoda, session and unlock handlers receive "-999" as the identify
        // type; otherwise they receive "china_mobile".
        final String identifyType = RecommendHelper.getInstance().isRecommendMode() ? "-999" : "china_mobile";
        // Without an activity or a request, nothing is sent and no callback is made here.
        if (activity == null || request == null) {
            return;
        }

        YodaVerifyHandler2.RetryCallback yodaCallback = this::chinaMobileLoginWithCallback;
        SecondaryCheckHandler secondaryCheckHandler = new SecondaryCheckHandler(activity, "", "", "china_mobile",
                request.clientId.getValue(), request.scope.getValue(), getCallback(), "login");
        // Handlers are linked in append order and getHead returns the first one. An error
        // therefore meets Yoda verification first and secondary check last.
        ApiErrorHandler<User> loginChain = (ApiErrorHandler<User>) ChainNode2.ChainBuilder.create()
                .append(new YodaVerifyHandler2<>(activity, yodaCallback, identifyType, "-999"))
                .append(new SessionTracker(activity, getCallback(), getListener(), "", identifyType, "login"))
                .append(new UnlockRetryHandler(activity, "", 500, "", identifyType, "login"))
                .append(new NotBindPhoneErrorResumeHandler<>(activity, 500, getCallback()))
                .append(new LoginErrorResumeHandler<>(activity))
                .append(secondaryCheckHandler)
                .getHead();

        // This second chain holds the bind-error and error-tip handlers. It is handed to the
        // executor as its activity task, separate from the error chain.
        Task4 bindPhoneChain = (Task4) ChainNode2.ChainBuilder.create()
                .append(new BindErrorHandler2(activity, getProvider()))
                .append(new ErrorTipsHandler(activity, getProvider()))
                .getHead();

        Observable observable = ReactiveUtils.combineLatestWithAccount(this::requestChinaMobileToken);

        LoginExecutor.<User>create().errorHandler(loginChain).activityTask(bindPhoneChain)
                .fragmentManager(activity.getSupportFragmentManager())
                .observable(observable).callback(getCallback())
                .loadingText(PassportStringRes.passport_login_loading).execute();
    }

    /**
     * Used for the retry. The first argument is left empty, and the temp token, client id and bid
     * fill the slots that the first request leaves blank.
     */
    private Observable requestChinaMobileLogin(String tempToken, String clientId, String bid, String scope, String code) {
        return OauthApiHolder.getApi().chinamobileLogin("", code, scope, request.scope.getValue(), tempToken, clientId, bid,
                request.toFieldMap());
    }

    private Observable chinaMobileLoginWithCallback(String tempToken, String clientId, String bid) {
        return ReactiveUtils.combineLatestWithAccount((scope, code) -> requestChinaMobileLogin(tempToken, clientId, bid, scope, code));
    }

    /**
     * Used for the first request. The request's client id goes in the first slot and the temp
     * token, client id and bid slots are empty strings.
     */
    private Observable requestChinaMobileToken(String scope, String code) {
        return OauthApiHolder.getApi().chinamobileLogin(request.clientId.getValue(), code, scope, request.scope.getValue(),
                "", "", "", request.toFieldMap());
    }
}
