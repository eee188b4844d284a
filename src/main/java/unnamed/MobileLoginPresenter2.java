package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.BaseParams;
import com.meituan.passport.utils.PassportApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Logs a recommended account in with its carrier's one-key log-in (recommend types 300, 400 and
 * 500): the carrier's token for the number on the SIM, then the passport log-in with it. The
 * logged-in user is handed on as the other log-ins hand theirs; a carrier refusal or a failed
 * log-in goes to the view's onError.
 */
public class MobileLoginPresenter2 extends BaseViewPresenter<ApiCallback3> implements PassportView2 {

    private Fragment fragment;

    public MobileLoginPresenter2(Fragment fragment, ApiCallback3 view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    public void onLoad() {
        final PreLoginManager preLoginManager = PreLoginManager.getInstance(AppContextHolder.getContext());
        preLoginManager.fetchLoginResult(new OperatorLoginCallback() {
            @Override
            public void onSuccess(OperatorLoginResult result) {
                PassportApiFactory.getApi().operatorLogin(preLoginManager.getOperatorType(), result.accessToken, result.uniqueId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(user -> onLoggedIn(user), e -> showError(e instanceof ApiException
                                ? (ApiException) e : new ApiException(e.getMessage(), -999, "-999")));
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                showError(new ApiException(errorMessage, errorCode, "operator"));
            }
        });
    }

    private void onLoggedIn(User user) {
        Activity activity = fragment != null ? fragment.getActivity() : null;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LoginErrorReporter.handleUser(user, activity, 100, 100, true);
    }

    private void showError(final ApiException e) {
        if (getView2() == null) {
            return;
        }
        runIfAttached(() -> getView2().onError(e));
    }

    /**
     * The carrier log-in takes no parameters from the page.
     */
    @Override
    public void submit(BaseParams baseParams) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragment = null;
    }
}
