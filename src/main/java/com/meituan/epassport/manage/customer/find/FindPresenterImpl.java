/*
 * Runs the request-code and risk-verification steps of the find-account screens and reports each
 * outcome to a FindView. requestCode sends the account id as "accountId" on an IO thread and
 * delivers the result on the main thread. A successful response's request code goes to
 * view.onRequestCodeSuccess. startYodaConfirm then passes that code to YodaConfirm and forwards
 * success, error or any thrown exception to the view. Requests are collected in
 * compositeSubscription, and hide() clears it, which unsubscribes requests still in flight.
 */
package com.meituan.epassport.manage.customer.find;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import unnamed.RxTransformers;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.network.ManagerApiService;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FindPresenterImpl implements FindPresenter {

    /**
     * Protected so subclasses can register their own requests here, and hide() cancels those too.
     */
    protected final CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final FindView view;

    public FindPresenterImpl(FindView view) {
        this.view = view;
    }

    @Override
    public void requestCode(String account) {
        Map<String, String> map = new HashMap<>();
        map.put("accountId", account);
        compositeSubscription.add(
                ManagerApiService
                        .getInstance()
                        .getRequestCode(map)
                        .compose(RxTransformers.<CustomerAccountInfo>transformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(view::showLoading)
                        .subscribe(this::onRequestCodeResponse,
                                this::onRequestCodeError));
    }

    private void onRequestCodeResponse(EPassportApiResponse<CustomerAccountInfo> response) {
        view.hideLoading();
        // A null response or null data hides loading but reports neither success nor error.
        if (response != null && response.getData() != null) {
            view.onRequestCodeSuccess(response.getData().getRequestCode());
        }
    }

    private void onRequestCodeError(final Throwable throwable) {
        view.hideLoading();
        view.showError(throwable);
    }

    @Override
    public void startYodaConfirm(String requestCode) {
        try {
            YodaConfirm.getInstance(view.getHostActivity(), new YodaResponseListener() {
                @Override
                public void onYodaResponse(String s, String s1) {
                    // Only the second argument is forwarded as the response code; the first is
                    // dropped.
                    view.onYodaSuccess(s1);
                }

                @Override
                public void onError(String s, com.meituan.android.yoda.retrofit.Error error) {
                    view.onYodaError();
                }

                // A cancel triggers no view callback, so the screen stays as it is.
                @Override
                public void onCancel(String s1) {
                }
            }).registerBusinessUIConfig(unnamed.YodaUiConfigBuilder.create().setSubtitle("更换绑定手机号")).startConfirm(requestCode);
        } catch (Exception e) {
            view.onYodaError();
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void setLoading(final boolean isLoading) {
    }

    @Override
    public void hide() {
        // clear() unsubscribes pending requests but leaves the composite usable, so later requests
        // still register normally.
        compositeSubscription.clear();
    }
}
