/*
 * Sends a userReopen request through the OAuth API when the presenter runs, using the request key,
 * the request data value and the second value from combineLatestWithAccount. The first attempt
 * passes empty credential and token. On error, a handler chain is used; the Yoda verification
 * handler is appended first, then unlock retry, secondary check and fallback. The Yoda handler
 * repeats the same request with the credential and token that verification supplies. LoginExecutor
 * runs the call with a loading text and the activity's fragment manager, and reports the resulting
 * User to the callback.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.pojo.User;

import rx.Observable;
import rx.functions.Func2;

/**
 * 重新开启 Task
 */
public class PassportReopenTask extends BaseFragmentPresenter<TaskRequest<String>, User> {

    @Nullable
    private String extraCredential;

    @Nullable
    private String extraToken;

    @Nullable
    private String businessName;
    private String bizScene;
    private String appId;

    public PassportReopenTask(String businessName, String extraToken, String extraCredential, String bizScene, String appId) {
        this.businessName = businessName;
        this.extraToken = extraToken;
        this.extraCredential = extraCredential;
        this.bizScene = bizScene;
        this.appId = appId;
    }

    @Override
    protected void onRequest() {
        final FragmentActivity activity = getActivity();
        // With no attached activity nothing is requested, because every handler and the executor
        // need it.
        if (activity == null) {
            return;
        }

        Observable<User>
                doReopen = ReactiveUtils.combineLatestWithAccount(new Func2<String, String, Observable<User>>() {
            @Override
            public Observable<User> call(String userId, String sig) {
                // The first argument from the account stream is ignored, and the credential and
                // extra token are sent as empty strings on this first attempt.
                return OauthApiHolder.getApi().userReopen(request.getKey(), (String) request.data.getValue(),
                        "",
                        "",
                        sig);
            }
        });

        // Rebuilds the request after Yoda verification with the credential and token it returns;
        // the extraToken parameter shadows the field of the same name.
        YodaVerifyResumer.VerifyResultMapper<User> doReopenMapper = new YodaVerifyResumer.VerifyResultMapper<User>() {
            @Override
            public Observable<User> mapResponse(final String credential, final String extraToken) {
                return ReactiveUtils.combineLatestWithAccount(new Func2<String, String, Observable<User>>() {
                    @Override
                    public Observable<User> call(String userId, String account) {
                        return OauthApiHolder.getApi().userReopen(request.getKey(), (String) request.data.getValue(),
                                credential, extraToken, account);
                    }
                });
            }
        };

        // getHead returns the chain's head node, which then serves as the only error handler given
        // to the executor.
        ApiErrorHandler errorHandler =
                (ApiErrorHandler) ChainNode2.Companion.builder()
                        .append(new YodaVerifyResumer<User>(activity, doReopenMapper, bizScene, appId))
                        .append(new UnlockRetryHandler(activity, businessName, 100, extraCredential, bizScene, appId))
                        .append(new SecondaryCheckHandler(activity, businessName, extraToken, bizScene, getCallback(), appId))
                        .append(new FallbackErrorHandler(activity, getCallback(), getListener(), bizScene, appId))
                        .getHead();

        // The observable passed here is the first attempt; retries come only from the error
        // handlers above.
        LoginExecutor.builder()
                .setErrorHandler(errorHandler)
                .setActivityTask(buildActivityTask(activity))
                .setFragmentManager(activity.getSupportFragmentManager())
                .setObservable(doReopen)
                .setCallback(getCallback())
                .setLoadingText(PassportStringRes.passport_reopen_loading)
                .execute();

    }

}
