/*
 * Lists and deletes the user's devices for a tgc through DeviceApiImpl. Both calls apply the
 * RxHelper threading transform, then a filter that turns status 401 into view.onUnauthorized and
 * drops the reply. Replies that pass the filter reach the observer, which maps status 200 to a
 * success callback and any other status to an error callback. Subscriptions are added to the
 * inherited disposables.
 */
package com.meituan.ssologin.presenter;

import com.meituan.ssologin.biz.api.DeviceApi;
import com.meituan.ssologin.biz.impl.DeviceApiImpl;
import com.meituan.ssologin.entity.response.DeleteDeviceResponse;
import com.meituan.ssologin.entity.response.DeviceBaseResponse;
import com.meituan.ssologin.entity.response.DeviceListResponse;
import com.meituan.ssologin.retrofit.KNetObserver;
import com.meituan.ssologin.retrofit.RxHelper;
import com.meituan.ssologin.view.api.DeviceManagementView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

public class DevicePresenter extends BasePresenter {
    private DeviceApi deviceBiz;
    private DeviceManagementView view;

    public DevicePresenter(DeviceManagementView view) {
        this.view = view;
        deviceBiz = new DeviceApiImpl();
    }


    public void getDeviceList(String tgc) {
        deviceBiz.queryDevices2(tgc)
                .compose(RxHelper.<DeviceBaseResponse>singleModeThread(view))
                .filter(createAuthFilter(view))
                .subscribe(new KNetObserver() {
                    @Override
                    public void onResult(Object o) {
                        // The KNetObserver result is cast to the device-list reply type; the
                        // generic argument is not checked at run time.
                        handleResponse((DeviceBaseResponse<DeviceListResponse>) o);
                    }

                    public void handleResponse(DeviceBaseResponse<DeviceListResponse> response) {
                        if (response.getStatus() == 200) {
                            view.onDevices(response.getData().getDevices());
                        } else {
                            // Non-200 replies take their code and message from the reply's error
                            // object.
                            view.onError(response.getError().getCode(), response.getError().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onError(-1, msg);
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Builds a new predicate around the given view on each call. It keeps a reply (returns true)
     * for any status except 401; for 401 it calls onUnauthorized and returns false, so that reply
     * is not passed on to the observer.
     */
    private Predicate<DeviceBaseResponse> createAuthFilter(final DeviceManagementView view) {
        return new Predicate<DeviceBaseResponse>() {
            @Override
            public boolean test(DeviceBaseResponse response) throws Exception {
                return isAuthorized(response);
            }

            public boolean isAuthorized(DeviceBaseResponse response) {
                if (response.getStatus() == 401) {
                    view.onUnauthorized();
                    return false;
                }
                return true;
            }
        };
    }

    /**
     * deviceId is final so the observer can report which device was removed through
     * onDeviceDeleted.
     */
    public void deleteDevice(String tgc, final String deviceId) {
        deviceBiz.deleteDevice2(tgc, deviceId)
                .compose(RxHelper.<DeviceBaseResponse>singleModeThread(view))
                .filter(createAuthFilter(view))
                .subscribe(new KNetObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResponse((DeviceBaseResponse<DeleteDeviceResponse>) o);
                    }

                    public void handleResponse(DeviceBaseResponse<DeleteDeviceResponse> response) {
                        if (response.getStatus() == 200) {
                            view.onDeviceDeleted(deviceId);
                        } else {
                            // Unlike getDeviceList, a failed delete reports the reply status and
                            // takes its message from the data object, not from the error object.
                            view.onDeleteError(response.getStatus(), response.getData().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Transport failures use code -1 with the failure message.
                        view.onDeleteError(-1, msg);
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

}
