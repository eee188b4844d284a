/*
 * Loads the device list and logs a chosen device out, reporting both to a DeviceManageView. Each
 * public action builds a request map, shows loading, then runs the API call on the io scheduler
 * with callbacks on the Android main thread, hiding loading before calling the matching success or
 * error method on the view. Subscriptions from both actions share one CompositeSubscription, so
 * hide() cancels any pending list load and logout together. The two actions need no set order and
 * can overlap, in which case whichever finishes first hides loading.
 */
package com.meituan.epassport.manage.device.presenter;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import unnamed.ResponseSubscriber;
import unnamed.RxTransformers;
import unnamed.SafeNextSubscriber;
import com.meituan.epassport.manage.device.contract.DeviceManagePresenter;
import com.meituan.epassport.manage.device.contract.DeviceManageView;
import com.meituan.epassport.manage.device.model.DeviceManageInfo;
import com.meituan.epassport.manage.network.IManagerApi;
import com.meituan.epassport.manage.network.ManagerApiService;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DeviceManagePresenterImpl implements DeviceManagePresenter {
    private final DeviceManageView view;
    private final IManagerApi apiService;
    /**
     * Holds requests from both loadDeviceList and logoutDevice; clear() in hide() leaves it
     * reusable for later calls.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public DeviceManagePresenterImpl(DeviceManageView view, IManagerApi apiService) {
        this.view = view;
        this.apiService = apiService;
    }

    /**
     * Uses the shared ManagerApiService instance; pass an IManagerApi to the other constructor to
     * substitute one.
     */
    public DeviceManagePresenterImpl(DeviceManageView view) {
        this(view, ManagerApiService.getInstance());
    }

    /**
     * Sends the same three keys as the log request (accessToken, loginTimestamp, pageSize) but to
     * getLoginDevice.
     */
    public void loadDeviceList(String loginToken, long loginTimestamp, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("accessToken", loginToken);
        map.put("loginTimestamp", loginTimestamp);
        map.put("pageSize", pageSize);
        view.showLoading();
        subscriptions.add(apiService.getLoginDevice(map)
                .compose(RxTransformers.<DeviceManageInfo>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<DeviceManageInfo>>() {
                    @Override
                    public void onNext(EPassportApiResponse<DeviceManageInfo> response) {
                        view.hideLoading();
                        // Null data ends loading silently: neither showDevices nor showError is
                        // called.
                        if (response.getData() != null) {
                            view.showDevices(response.getData());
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
     * show and setLoading do nothing; the view's own showLoading and hideLoading carry loading
     * state.
     */
    @Override
    public void show() {

    }

    @Override
    public void hide() {
        this.subscriptions.clear();
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    /**
     * Unlike the list request this map holds only strings: the device identifier is sent under the
     * key uuid along with accessToken.
     */
    public void logoutDevice(String token, String deviceId) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", deviceId);
        map.put("accessToken", token);
        view.showLoading();
        // The transformer's type argument is inferred here rather than given explicitly as in
        // loadDeviceList.
        subscriptions.add(apiService.logoutByDevice(map)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> response) {
                        // Any delivered response counts as success; its NormalResponse body is not
                        // inspected before onLogoutSuccess.
                        view.hideLoading();
                        view.onLogoutSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.onLogoutError(e);
                    }
                })));
    }
}
