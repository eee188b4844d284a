/*
 * Sends identity-verification lookups and submissions to ManagerApiService and shows their
 * progress on an IVerifyView. findVerifyByAccount and findVerifyByLegalPerson build a string
 * request map and share findVerify, while submitVerifyInfo builds its own map with two extra
 * codes. Each request runs on the io scheduler and delivers on the Android main thread; it shows
 * loading on subscription and hides it on a result or an error. Every request's subscription is
 * kept in one CompositeSubscription.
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

public class VerifyPresenter implements IVerifyPresenter {
    private IVerifyView view;
    /**
     * Holds the subscription of each request made by this presenter.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public VerifyPresenter(IVerifyView view) {
        this.view = view;
    }

    @Override
    public void findVerifyByLegalPerson(String accountId, String submitType, String legalPersonName, String legalPersonIdNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("accountId", accountId);
        // The submitType argument is sent under the key findCategory, and the ID-number key is
        // spelled with a capital ID.
        map.put("findCategory", submitType);
        map.put("legalPersonName", legalPersonName);
        map.put("legalPersonIDNumber", legalPersonIdNumber);
        findVerify(map);
    }

    @Override
    public void submitVerifyInfo(String accountId, String submitType, String legalPersonName, String legalPersonIdNumber, String requestCode, String responseCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("findCategory", submitType);
        map.put("legalPersonName", legalPersonName);
        map.put("legalPersonIDNumber", legalPersonIdNumber);
        map.put("requestCode", requestCode);
        map.put("responseCode", responseCode);
        // doOnSubscribe comes after subscribeOn, so showLoading runs on the thread that calls this
        // method, before the request starts on an io thread.
        this.subscriptions.add(ManagerApiService.getInstance().submitVerifiyInfo(map).compose(RxTransformers.transformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                VerifyPresenter.this.view.showLoading();
            }
        }).subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
            // Errors hide loading and then go to handleLoginError, where findVerify uses
            // handleFaceVerify instead; success only hides loading and does not read the response.
            @Override
            public void onError(Throwable e) {
                VerifyPresenter.this.view.hideLoading();
                VerifyPresenter.this.view.handleLoginError(e);
            }

            @Override
            public void onNext(EPassportApiResponse<NormalResponse> response) {
                VerifyPresenter.this.view.hideLoading();
            }
        })));
    }

    @Override
    public void findVerifyByAccount(String accountId, String submitType) {
        Map<String, String> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("findCategory", submitType);
        findVerify(map);
    }

    /**
     * Shared by both lookups; on an error, loading is hidden and the view then gets
     * handleFaceVerify.
     */
    private void findVerify(Map<String, String> map) {
        this.subscriptions.add(ManagerApiService.getInstance().getFindVerify(map).compose(RxTransformers.transformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                VerifyPresenter.this.view.showLoading();
            }
        }).subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
            @Override
            public void onError(Throwable e) {
                VerifyPresenter.this.view.hideLoading();
                VerifyPresenter.this.view.handleFaceVerify(e);
            }

            @Override
            public void onNext(EPassportApiResponse<NormalResponse> response) {
                VerifyPresenter.this.view.hideLoading();
            }
        })));
    }
}
