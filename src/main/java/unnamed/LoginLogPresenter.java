/*
 * Fetches a page of login logs through the manager API and drives the device log view's loading
 * state, data and errors. The request runs on the IO scheduler and its callbacks run on the main
 * thread. Each request's subscription joins one shared CompositeSubscription, which onDestroy
 * clears so pending callbacks stop reaching the view.
 */
package unnamed;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.manage.device.model.DeviceLogInfo;
import com.meituan.epassport.manage.network.IManagerApi;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginLogPresenter implements Destroyable {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final IManagerApi api;
    private final DeviceLogView view;

    public LoginLogPresenter(DeviceLogView view) {
        // Uses the ManagerApiService singleton; the second constructor accepts any IManagerApi
        // instead.
        this(view, ManagerApiService.getInstance());
    }

    public LoginLogPresenter(DeviceLogView view, IManagerApi api) {
        this.view = view;
        this.api = api;
    }

    @Override
    public void onDestroy() {
        // In RxJava, clear unsubscribes everything held but leaves the composite open, so later
        // fetches can still add subscriptions.
        subscriptions.clear();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {

    }

    public void fetchLoginLogs(String accessToken, long loginTimestamp, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("loginTimestamp", loginTimestamp);
        params.put("pageSize", pageSize);
        // Both onNext and onError call hideLoading, so the indicator is removed whichever way the
        // request ends.
        view.showLoading();
        subscriptions.add(api.getLoginLog(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeNextSubscriber<>(new EmptyCompletionSubscriber<EPassportApiResponse<DeviceLogInfo>>() {
                    @Override
                    public void onNext(EPassportApiResponse<DeviceLogInfo> data) {
                        view.hideLoading();
                        // A response with null data only hides loading; the view gets no data
                        // callback.
                        if (data.getData() != null) {
                            view.onDeviceLogLoaded(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.onError(e);
                    }
                }))
        );
    }
}
