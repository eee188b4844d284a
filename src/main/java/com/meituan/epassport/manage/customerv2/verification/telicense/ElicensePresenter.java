/*
 * Runs the three network calls of the license verification step and reports each result to the
 * ElicenseView. Each call builds a parameter map, runs the request on the io scheduler and
 * delivers on the main thread. It shows loading on subscribe and hides it on either outcome. On
 * success the find-verify and submit calls only hide loading, while the license fetch also calls
 * initProgressDialog. Errors go to a separate view callback for each call, and the fragment chains
 * find-verify, license fetch and submission through those callbacks.
 */
package com.meituan.epassport.manage.customerv2.verification.telicense;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import unnamed.ResponseSubscriber;
import unnamed.RxTransformers;
import unnamed.SafeNextSubscriber;
import com.meituan.epassport.manage.network.ManagerApiService;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ElicensePresenter implements ElicenseContract {
    private ElicenseView view;
    /**
     * Holds every request subscription; calls can overlap, and each one adds its own entry.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ElicensePresenter(ElicenseView accountView) {
        this.view = accountView;
    }

    @Override
    public void requestFindVerify(String accountId, String findCategory) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("findCategory", findCategory);
        // Errors go to onQrCodeError, where one error code carries the QR data that starts the
        // mini program, so an error here can continue the flow.
        subscriptions.add(ManagerApiService
                .getInstance()
                .getFindVerify(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(new SafeNextSubscriber<EPassportApiResponse<NormalResponse>>(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> normalResponseEPassportApiResponse) {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.onQrCodeError(e);
                    }
                })));
    }

    @Override
    public void requestElicense(String sequence) {
        Map<String, String> params = new HashMap<>();
        // The sequence comes from the QR response handled in the fragment and is passed as-is.
        params.put("sequence", sequence);
        subscriptions.add(ManagerApiService
                .getInstance()
                .getELicense(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(new SafeNextSubscriber<EPassportApiResponse<NormalResponse>>(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> normalResponseEPassportApiResponse) {
                        view.hideLoading();
                        // A successful fetch moves straight on to submission through the view's
                        // initProgressDialog.
                        view.initProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.onLicenseError(e);
                    }
                })));
    }

    @Override
    public void submitVerify(String accountId, String findCategory,  String sequence) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("findCategory", findCategory);
        params.put("sequence", sequence);
        subscriptions.add(ManagerApiService
                .getInstance()
                .submitVerifiyInfo(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(new SafeNextSubscriber<EPassportApiResponse<NormalResponse>>(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> normalResponseEPassportApiResponse) {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        // Submission errors arrive here, including the code that the fragment
                        // treats as a signal to advance the step.
                        view.onFindError(e);
                    }
                })));
    }

}
