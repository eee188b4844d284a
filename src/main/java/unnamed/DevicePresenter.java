/*
 * Runs the device list and delete requests for a SubAccountView through a DeviceServiceImpl
 * repository. Each request goes through RxHelper's singleModeThread composition, which takes the
 * view, then a filter that drops HTTP-style 401 statuses. Surviving responses reach a KNetObserver
 * that calls the view's success method on status 200 and an error method otherwise. Each
 * subscription's Disposable is added to the inherited resource container.
 */
package unnamed;

import com.meituan.ssologin.entity.response.DeleteDeviceResponse;
import com.meituan.ssologin.entity.response.DeviceBaseResponse;
import com.meituan.ssologin.entity.response.DeviceListResponse;
import com.meituan.ssologin.retrofit.KNetObserver;
import com.meituan.ssologin.retrofit.RxHelper;
import com.meituan.ssologin.biz.api.DeviceApi;
import io.reactivex.disposables.Disposable;

public class DevicePresenter extends BasePresenter3 {

    private SubAccountView view;
    private DeviceApi repository;

    public DevicePresenter(SubAccountView view) {
        super();
        this.view = view;
        // The repository is created here rather than passed in, so every presenter uses its own
        // DeviceServiceImpl.
        this.repository = new DeviceServiceImpl();
    }

    public void removeDevice(String deviceId, String name) {
        repository.deleteDevice2(deviceId, name)
                .compose(RxHelper.<DeviceBaseResponse<DeleteDeviceResponse>>singleModeThread(view))
                .filter(unauthorizedFilter(view))
                .subscribe(new KNetObserver<DeviceBaseResponse<DeleteDeviceResponse>>() {
                    @Override
                    public void onResult(DeviceBaseResponse<DeleteDeviceResponse> response) {
                        // On success the view is handed the name the caller passed in, not
                        // anything read from the response.
                        if (response.getStatus() == 200) {
                            view.showMessage(name);
                        } else {
                            // Non-200 delete responses take their message from getData(), so the
                            // error text depends on data being present in the body.
                            view.onRequestFailed(response.getStatus(), response.getData().getMsg());
                        }


                    }

                    @Override
                    public void onFailure(String error) {
                        // Transport-level failures carry no status, so -1 marks them apart from
                        // server statuses.
                        view.onRequestFailed(-1, error);
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        // Registering the Disposable in resource ties the request's lifetime to
                        // the presenter's cleanup.
                        resource.add(disposable);
                    }
                });
    }


    public void loadDevices(String accountId) {
        repository.queryDevices2(accountId)
                .compose(RxHelper.<DeviceBaseResponse<DeviceListResponse>>singleModeThread(view))
                .filter(unauthorizedFilter(view))
                .subscribe(new KNetObserver<DeviceBaseResponse<DeviceListResponse>>() {
                    @Override
                    public void onResult(DeviceBaseResponse<DeviceListResponse> response) {
                        if (response.getStatus() == 200) {
                            view.showDevices(response.getData().getDevices());
                        } else {
                            // Unlike removeDevice, list errors are read from getError() and
                            // reported through onError rather than onRequestFailed.
                            view.onError(response.getError().getCode(), response.getError().getMessage());
                        }


                    }

                    @Override
                    public void onFailure(String error) {
                        view.onError(-1, error);
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        resource.add(disposable);
                    }
                });
    }

    // 401 时通知视图并丢弃该响应
    private qob<DeviceBaseResponse> unauthorizedFilter(SubAccountView view) {
        return new qob<DeviceBaseResponse>() {
            @Override
            public boolean test(DeviceBaseResponse response) {
                if (response.getStatus() == 401) {
                    view.dismissProgress();
                    // Returning false means neither onResult nor onFailure runs for a 401;
                    // dismissing progress is the only feedback the view gets.
                    return false;
                }
                return true;
            }
        };
    }


}
