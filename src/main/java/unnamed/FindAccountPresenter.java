/*
 * Sends three account-recovery requests through ManagerApiService. Each is built from a string map
 * and run through the same Rx chain: the shared transformer, subscription on the io scheduler, and
 * delivery on the Android main thread. Every request shows loading when subscribed and hides it on
 * success or on error. Errors go to a view method specific to each request, and only the license
 * request's success asks the view to retry submission. Each subscription is added to one
 * CompositeSubscription held by the presenter.
 */
package unnamed;

import com.meituan.epassport.manage.network.ManagerApiService;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FindAccountPresenter implements EventListener2 {
    /**
     * Collects the subscriptions of every request this presenter starts.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private LicenseVerifyView view;

    public FindAccountPresenter(LicenseVerifyView view) {
        this.view = view;
    }

    @Override
    public void onEvent(String accountId) {
        Map map = new HashMap<>();
        // The single argument is sent under the key "sequence".
        map.put("sequence", accountId);
        // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread that calls
        // onEvent, not on the io scheduler.
        this.subscriptions.add(ManagerApiService.getInstance().getELicense(map).compose(RxTransformers.transformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                FindAccountPresenter.this.view.showLoading();
            }
        }).subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
            @Override
            public void onError(Throwable th) {
                // Loading is hidden first, then the failure is shown as a license error.
                FindAccountPresenter.this.view.hideLoading2();
                FindAccountPresenter.this.view.showLicenseError(th);
            }

            @Override
            public void onNext(EPassportApiResponse<NormalResponse> ePassportApiResponse) {
                FindAccountPresenter.this.view.hideLoading2();
                // Only this success path calls retrySubmit; the other two requests just hide
                // loading.
                FindAccountPresenter.this.view.retrySubmit();
            }
        })));
    }

    @Override
    public void onEventDetail(String accountId, String findCategory, String sequence) {
        Map map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("findCategory", findCategory);
        map.put("sequence", sequence);
        // Sends accountId, findCategory and sequence, and shows a failure as an account error.
        this.subscriptions.add(ManagerApiService.getInstance().submitVerifiyInfo(map).compose(RxTransformers.transformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                FindAccountPresenter.this.view.showLoading();
            }
        }).subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
            @Override
            public void onError(Throwable th) {
                FindAccountPresenter.this.view.hideLoading2();
                FindAccountPresenter.this.view.showAccountError(th);
            }

            @Override
            public void onNext(EPassportApiResponse<NormalResponse> ePassportApiResponse) {
                FindAccountPresenter.this.view.hideLoading2();
            }
        })));
    }

    @Override
    public void onEventWithValue(String accountId, String findCategory) {
        Map map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("findCategory", findCategory);
        // Sends accountId and findCategory, and shows a failure as a QR code error.
        this.subscriptions.add(ManagerApiService.getInstance().getFindVerify(map).compose(RxTransformers.transformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                FindAccountPresenter.this.view.showLoading();
            }
        }).subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
            @Override
            public void onError(Throwable th) {
                FindAccountPresenter.this.view.hideLoading2();
                FindAccountPresenter.this.view.showQrCodeError(th);
            }

            @Override
            public void onNext(EPassportApiResponse<NormalResponse> ePassportApiResponse) {
                FindAccountPresenter.this.view.hideLoading2();
            }
        })));
    }
}
