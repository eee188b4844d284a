/*
 * Logs in with a username and password and reports the result to an AddAccountView. login builds
 * the request map, and doLogin sends it on an IO thread. Failures go to a verification helper,
 * which may call doLogin again with new params. Successful responses are mapped through
 * TokenExpiryAdjuster, their token is cached, and the view is updated on the main thread. Every
 * request joins one CompositeSubscription, which onDestroy clears.
 */
package unnamed;

import com.meituan.epassport.base.network.BaseApiService;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter5 implements AddAccountPresenter {
    private AddAccountView view;
    private CompositeSubscription subscriptions = new CompositeSubscription();


    public LoginPresenter5(AddAccountView view) {
        this.view = view;
    }

    @Override
    public void login(String username, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("login", username);
        params.put("password", password);
        doLogin(params);
    }

    private void doLogin(final Map<String, String> params) {

        // The first observeOn moves to the main thread before onErrorResumeNext because
        // handleLoginError touches the view. The chain then returns to IO to adjust and cache the
        // token, and moves back to main for the subscriber.
        subscriptions.add(BaseApiService.getInstance().accountLogin(params)
            .compose(RxTransformers.transformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(e -> handleLoginError(params, e))
            .observeOn(Schedulers.io())
            .map(TokenExpiryAdjuster.adjustTokenResponses())
            .filter(response -> saveToken(response))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SafeNextSubscriber<EPassportApiResponse<TokenBaseModel>>(
                new ResponseSubscriber<EPassportApiResponse<TokenBaseModel>>() {
                    @Override
                    public void onNext(EPassportApiResponse<TokenBaseModel> tokenBaseModelApiResponse) {
                        view.hideLoading();
                        view.onAddAccountSuccess(tokenBaseModelApiResponse.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.showError(e);
                    }
                }
            )));
    }

    /**
     * Always returns true, so the filter drops nothing; it exists only to cache the token as a
     * side effect before the view sees the response.
     */
    private static Boolean saveToken(EPassportApiResponse<TokenBaseModel> response) {
        AccountManager.cacheTokenModel(response.getData());
        return true;
    }

    private Observable<EPassportApiResponse<TokenBaseModel>> handleLoginError(final Map params, final Throwable e) {
        view.hideLoading();

        // The retry callback re-enters doLogin, which adds a new subscription to the same
        // composite, so onDestroy cancels retries as well.
        return YodaVerifyHelper.handleVerifyError(view.getHostActivity(), e, params, params1 -> doLogin(params1));
    }


    @Override
    public void onDestroy() {
        subscriptions.clear();
    }
}
