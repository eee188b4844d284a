/*
 * Loads a user's third-party binding information for a BindThirdInfoView. fetchBindInfo builds the
 * request map and shows loading. It runs the api call on the io scheduler and delivers the result
 * on the main thread. Success passes the response data to showBindInfo and failure passes the
 * error to showError, and both paths hide loading first. hide unsubscribes pending requests.
 */
package com.meituan.epassport.thirdparty.bindthirdinfo;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import unnamed.RxTransformers;
import com.meituan.epassport.thirdparty.network.IThirdPartyApi;
import com.meituan.epassport.thirdparty.network.ThirdPartyApiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BindThirdInfoPresenter implements BindThirdInfoPresenterContract {
    private final BindThirdInfoView view;
    private final IThirdPartyApi api;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public BindThirdInfoPresenter(BindThirdInfoView view) {
        this(view, ThirdPartyApiClient.getInstance());
    }

    /**
     * Accepts any IThirdPartyApi in place of the shared client; only view is checked for null.
     */
    public BindThirdInfoPresenter(BindThirdInfoView view, IThirdPartyApi api) {
        Objects.requireNonNull(view, "IEPassportLoginView is null");
        this.view = view;
        this.api = api;
    }

    @Override
    public void setLoading(boolean isVisible) {
    }

    public void loadBindInfo(String accessToken) {
        fetchBindInfo(accessToken, -1);
    }

    public void fetchBindInfo(String accessToken, int bgSource) {
        Map<String, String> bindInfoParam = new HashMap<>();
        bindInfoParam.put("accessToken", accessToken);
        // -1 means no source: loadBindInfo passes -1, and the key is then left out of the request,
        // while a value such as 3 is sent as "3".
        if (bgSource != -1) {
            bindInfoParam.put("bgSource", String.valueOf(bgSource));
        }
        view.showLoading();
        subscriptions.add(api.getBindInfo(bindInfoParam)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindInfoResponse, this::onBindInfoError));
    }

    private void onBindInfoResponse(EPassportApiResponse response) {
        view.hideLoading();
        // The raw response's data is cast to ThirdBindInfo without any type check.
        view.showBindInfo((ThirdBindInfo) response.getData());
    }

    private void onBindInfoError(Throwable e) {
        view.hideLoading();
        view.showError(e);
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        // clear unsubscribes pending requests but leaves the composite usable, so a fetch after
        // hide still works.
        subscriptions.clear();
    }
}
