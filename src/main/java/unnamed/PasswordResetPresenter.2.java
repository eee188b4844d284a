/*
 * Sends a password reset request once a new password arrives, filling it with the SDK login, the
 * source's part type and the SMS code held by the forgot-password screen. It reports loading,
 * success and failure to its view. Each request's subscription goes into a shared
 * CompositeSubscription that onDestroy clears.
 */
package unnamed;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.manage.modifypassword.forgot.EPassportModifyForgotPasswordActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PasswordResetPresenter implements PhoneLoginCallback {
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final PasswordResetView view;

    public PasswordResetPresenter(PasswordResetView view) {
        this.view = view;
    }

    @Override
    public void onResult(int resultCode, String identity, String password) {
        // resultCode and identity are not used; partKey is always the string "0", and partType
        // becomes text through string concatenation.
        Map<String, String> params = new HashMap<>();
        params.put("login", EPassportSdkManager.getLogin());
        params.put("partType", CacheHolder.INSTANCE.getSource().getPartType() + "");
        params.put("partKey", "0");
        params.put("smsCode", EPassportModifyForgotPasswordActivity.getSmsCode(view.getHostActivity()));
        params.put("password", password);
        // Runs on the io scheduler and delivers results on the main thread; loading appears on
        // subscription, and both handlers hide it before reporting.
        Subscription subscription = ManagerApiService.getInstance().findPasswordResetPassword(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> handleSuccess(response), e -> handleError(e));
        subscriptions.add(subscription);
    }

    private void handleSuccess(EPassportApiResponse response) {
        view.hideLoading();
        view.onResetPasswordSuccess();
    }

    private void handleError(Throwable e) {
        view.hideLoading();
        view.onResetPasswordFailed(e);
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes pending requests so their callbacks no longer reach the view, while
        // the composite stays usable for later requests.
        subscriptions.clear();
    }
}
