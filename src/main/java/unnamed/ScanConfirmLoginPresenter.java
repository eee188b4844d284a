/*
 * Sends the scan-login confirmation request and drives the view around it: loading is shown first,
 * the request runs on the io scheduler, and the result arrives on the Android main thread, where
 * loading is hidden and completion or the error is reported. onDestroy ends every pending request.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.thirdparty.network.ThirdPartyApiClient;

import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ScanConfirmLoginPresenter implements IScanConfirmLoginPresenter {

    private CompositeSubscription subscriptions;
    private LoadListener view;

    public ScanConfirmLoginPresenter(LoadListener view) {
        subscriptions = new CompositeSubscription();
        Objects.requireNonNull(view, "IEPassportScanConfirmLoginView is null");
        this.view = view;
    }

    /**
     * The response body is not inspected; any successful emission counts as completion.
     */
    private void onLoginResponse(EPassportApiResponse response) {
        view.hideLoading2();
        view.onComplete();
    }


    private void onLoginError(Throwable e) {
        view.hideLoading2();
        view.onError(e);
    }

    @Override
    public void confirmScanLogin(@NonNull String scanId, int result, @NonNull String appName, @NonNull String loginTpye) {
        view.showLoading();
        // The subscription is kept so onDestroy can cancel it; once the CompositeSubscription is
        // unsubscribed, anything added later is unsubscribed at once.
        subscriptions.add(ThirdPartyApiClient.getInstance().appScanConfirmLogin(scanId, result, appName, loginTpye)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginResponse, this::onLoginError));
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
    }

    @Override
    public void onPause() {

    }

}
