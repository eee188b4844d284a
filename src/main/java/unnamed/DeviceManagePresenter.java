/*
 * Connects a device management view to the account API. Each request builds a parameter map, shows
 * loading, and subscribes to the API call on the io scheduler. Results arrive on the Android main
 * thread, where loading is hidden and the view hears of success or error. Every subscription is
 * added to one CompositeSubscription, which onDestroy clears so pending callbacks stop reaching
 * the view. onPause and onResume do nothing.
 */
package unnamed;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.manage.device.model.DeviceManageInfo;
import com.meituan.epassport.manage.network.IManagerApi;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import com.meituan.epassport.manage.device.contract.DeviceManageView;

public class DeviceManagePresenter implements PresenterLifecycle {
    private final DeviceManageView view;
    private final IManagerApi api;
    /**
     * In RxJava 1, clear unsubscribes everything held but leaves the composite usable for later
     * requests.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public DeviceManagePresenter(DeviceManageView view) {
        // Uses the shared ManagerApiService instance; the second constructor accepts any other
        // IManagerApi.
        this(view, ManagerApiService.getInstance());
    }

    public DeviceManagePresenter(DeviceManageView view, IManagerApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * 获得登录设备
     */
    public void getLoginDevices(String token, long loginTimestamp, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", token);
        params.put("loginTimestamp", loginTimestamp);
        params.put("pageSize", pageSize);
        // Loading is shown before subscribing, and both onNext and onError hide it again.
        view.showLoading();
        subscriptions.add(api.getLoginDevice(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<DeviceManageInfo>>() {
                    @Override
                    public void onNext(EPassportApiResponse<DeviceManageInfo> response) {
                        view.hideLoading();
                        // A response without data only hides loading and gives the view no other
                        // callback.
                        if (response.getData() != null) {
                            view.showLoginDevices(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.hideLoading();
                        view.onGetLoginDevicesError(t);
                    }
                }))
        );
    }

    /**
     * 下线设备
     */
    public void logoutDevice(String token, String deviceId) {
        Map<String, String> parmas = new HashMap<>();
        // The device id is sent under the "uuid" key.
        parmas.put("uuid", deviceId);
        parmas.put("accessToken", token);
        view.showLoading();
        subscriptions.add(api.logoutByDevice(parmas)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> response) {
                        view.hideLoading();
                        // Any delivered response counts as success; its content is not checked.
                        view.onLogoutSuccess();

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.hideLoading();
                        view.onLogoutError(t);
                    }
                }))
        );
    }


    @Override
    public void onDestroy() {
        // Unsubscribes every pending request, so no view callback runs after destruction.
        subscriptions.clear();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume(boolean onResume) {

    }
}
