/*
 * Fetches one page of login logs and pushes the result to a DeviceLogView. loadDeviceLogs builds
 * the request map, shows loading, and runs the call on the io scheduler with callbacks on the
 * Android main thread; both callbacks hide loading before reporting. Every request subscription
 * goes into one CompositeSubscription, which hide() clears, so calling hide() as the screen goes
 * away cancels requests that are still pending.
 */
package com.meituan.epassport.manage.device.presenter;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import unnamed.ResponseSubscriber;
import unnamed.RxTransformers;
import unnamed.SafeNextSubscriber;
import com.meituan.epassport.manage.device.contract.DeviceLogPresenter;
import com.meituan.epassport.manage.device.contract.DeviceLogView;
import com.meituan.epassport.manage.device.model.DeviceLogInfo;
import com.meituan.epassport.manage.network.IManagerApi;
import com.meituan.epassport.manage.network.ManagerApiService;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DeviceLogPresenterImpl implements DeviceLogPresenter {
    private final DeviceLogView view;
    private final IManagerApi apiService;
    /**
     * Clearing, rather than unsubscribing, the composite keeps it usable, so loadDeviceLogs still
     * works after hide().
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public DeviceLogPresenterImpl(DeviceLogView view, IManagerApi apiService) {
        this.view = view;
        this.apiService = apiService;
    }

    /**
     * Uses the shared ManagerApiService instance; the two-argument constructor lets a different
     * IManagerApi be supplied.
     */
    public DeviceLogPresenterImpl(DeviceLogView view) {
        this(view, ManagerApiService.getInstance());
    }

    /**
     * The three arguments go into the request map under accessToken, loginTimestamp and pageSize;
     * the long and int are boxed as Object values.
     */
    public void loadDeviceLogs(String loginToken, long loginTimestamp, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("accessToken", loginToken);
        map.put("loginTimestamp", loginTimestamp);
        map.put("pageSize", pageSize);
        view.showLoading();
        // subscribeOn moves the network call to the io scheduler and observeOn returns callbacks
        // to the main thread, where view methods must run.
        subscriptions.add(apiService.getLoginLog(map)
                .compose(RxTransformers.<DeviceLogInfo>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<DeviceLogInfo>>() {
                    @Override
                    public void onNext(EPassportApiResponse<DeviceLogInfo> response) {
                        view.hideLoading();
                        // A response with null data hides loading but shows nothing and reports no
                        // error.
                        if (response.getData() != null) {
                            view.showDeviceLogs(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.showError(e);
                    }
                })));
    }

    /**
     * setLoading and show are left empty; loading state is driven directly through
     * view.showLoading and view.hideLoading.
     */
    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        this.subscriptions.clear();
    }
}
