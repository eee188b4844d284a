/*
 * Handles the device's registration, its binding to a store, syncing its info and a recurring
 * heartbeat, all against the RMS API. Each request is built from BaseDeviceSdkHelper's environment
 * and DeviceInfoStore's ids, and results are written back to DeviceInfoStore and PreferenceHelper
 * before the caller's callback runs. A successful bind triggers syncDeviceInfo, and both its
 * success and its failure can start the shared HeartBeatTask through PollingManager. Each tick
 * calls pingAlive, which may change the interval or stop polling, and which records every result
 * in heartBeatStatus.
 */
package com.sankuai.ng.component.devicesdk;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.exception.ApiException2;
import com.sankuai.ng.common.network.rx.ErrorHandlingObserver;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ng.common.polling.PollingManager;
import com.sankuai.ng.component.devicesdk.bean.HeartBeatRequestBean;
import com.sankuai.ng.component.devicesdk.bean.HeartBeatResponseBean;
import com.sankuai.ng.component.devicesdk.bean.RegisterAppRequestBean;
import com.sankuai.ng.component.devicesdk.bean.RegisterDeviceRequestBean;
import com.sankuai.ng.component.devicesdk.bean.RegisterDeviceResponseBean;
import com.sankuai.ng.component.devicesdk.bean.ResultResponseBean;
import com.sankuai.ng.component.devicesdk.bean.SyncDeviceInfoRequestBean;
import com.sankuai.ng.component.devicesdk.bean.SyncDeviceInfoResponseBean;
import com.sankuai.ng.component.devicesdk.callback.CompletionCallback;
import com.sankuai.ng.component.devicesdk.callback.DxMappingCallback;
import com.sankuai.ng.component.devicesdk.callback.NetworkCallback;
import com.sankuai.ng.component.devicesdk.callback.RegisterCallback;
import com.sankuai.ng.component.devicesdk.env.EnvironmentInfo;
import com.sankuai.ng.component.devicesdk.net.api.RmsApi;
import com.sankuai.ng.component.devicesdk.util.PreferenceHelper;
import com.sankuai.ng.component.devicesdk.util.RetryWithDelay;

import io.reactivex.disposables.Disposable;

/**
 * The holder class creates the single instance on the first getInstance call. The heartbeat fields
 * are static and shared in any case.
 */
class DeviceManager {

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {

        private final static DeviceManager instance = new DeviceManager();
    }

    private static boolean heartBeatAlive = false;
    private static boolean pingRunning = false;
    /**
     * One task instance is shared by every start and stop. startPingAlive and stopPingAlive toggle
     * its polling flag and interval rather than creating new tasks.
     */
    private static HeartBeatTask heartBeatTask = new HeartBeatTask();
    /**
     * Bit history of ping results with the newest result in bit 0: a success shifts in a 1 and a
     * failure shifts in a 0. Starting from -1 (all ones), a success keeps -1, a failure gives -2
     * (...1110), and a success after that gives -3 (...1101). Only the last 32 results fit in the
     * int.
     */
    public static int heartBeatStatus = -1;
    private Disposable syncDisposable;
    /**
     * Starts true so the first heartbeat is not flagged as a recovery; buildHeartBeatRequest sends
     * its negation as the recover flag.
     */
    private boolean lastPingSucceeded = true;
    /**
     * Created once and refilled before every heartbeat.
     */
    private HeartBeatRequestBean heartBeatRequest;

    /**
     * Uses the device SDK's responseTransformer rather than ResponseTransformer.handleResult, so
     * onNext still sees the raw code and can treat 11100 as a prompt instead of an error.
     */
    public void bindPoi(int poiId, final int integerId, boolean isForce, final RegisterCallback callback) {
        LogHelper.monitor("DeviceManager", "[bindPoi] deviceId:" + poiId + " poiId:" + integerId + " isForce:" + isForce);
        EnvironmentInfo deviceSdkEnvironment = BaseDeviceSdkHelper.getSdkEnvironment();
        // poiId goes to the server here, while integerId is used only locally once the server
        // accepts the bind.
        RegisterAppRequestBean registerApp = new RegisterAppRequestBean(poiId, deviceSdkEnvironment.getMode(), deviceSdkEnvironment.getSecret(), deviceSdkEnvironment.getAppKey(),
                isForce, deviceSdkEnvironment.getUserAgent(), deviceSdkEnvironment.isDebug());
        ServiceFactory.create(RmsApi.class)
                .registerApp(registerApp)
                .compose(com.sankuai.ng.component.devicesdk.net.transformer.ResponseTransformer.<ResultResponseBean>responseTransformer())
                .compose(BaseDeviceSdkHelper.getSchedulerTransform())
                .retryWhen(new RetryWithDelay(2, 50))
                .subscribe(new ErrorHandlingObserver<ApiResponse2<ResultResponseBean>>() {
                    @Override
                    public void onNext(ApiResponse2<ResultResponseBean> response) {
                        onBindResult(response);
                    }

                    public void onBindResult(ApiResponse2<ResultResponseBean> response) {
                        // Any code other than 11100 that reaches onNext is treated as success.
                        // 11100 stores nothing and triggers no sync; the caller instead gets the
                        // data's title (empty when data is null) and the message through onResult.
                        if (11100 == response.getCode()) {
                            //需要强制绑定门店信息
                            LogHelper.monitor("DeviceManager", "[bindPoi onFailure] 需要强制绑定门店信息, msg:" + response.getMessage());
                            if (callback != null) {
                                ResultResponseBean data = response.getData();
                                String title = data != null ? data.getTitle() : "";
                                callback.onResult(title, response.getMessage());
                            }
                        } else {
                            LogHelper.monitor("DeviceManager", "[bindPoi onSuccess]");
                            // Setting both the field and the preference keeps memory and storage
                            // in step, because getBindPoiId reloads from preferences only when the
                            // field is 0.
                            PreferenceHelper.put("isSuccessExecBindPoiAction", true);
                            //将poiId设置为bindPoiId
                            DeviceInfoStore.setBindPoiId(integerId);
                            PreferenceHelper.put("bindPoiId", integerId);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            //绑定成功后去同步设备信息
                            syncDeviceInfo();
                        }
                    }

                    @Override
                    public void handleError(ApiException2 e) {
                        // Both the preference and the field are cleared. Zeroing only the field
                        // would let getDeviceId reload the stale id from preferences.
                        LogHelper.monitor("DeviceManager", "[bindPoi onFailure]", e);
                        //绑定失败就去将deviceId清除了
                        PreferenceHelper.remove("deviceId");
                        //设置当前的deviceId
                        DeviceInfoStore.setDeviceId(0);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    // The disposable is not kept, so this request cannot be cancelled from this
                    // class.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                });
    }

    /**
     * 注册设备
     */
    public void registerDevice(String deviceName, final NetworkCallback callback) {
        LogHelper.monitor("DeviceManager", "[registerDevice]");
        EnvironmentInfo sdkEnvironment = BaseDeviceSdkHelper.getSdkEnvironment();
        RegisterDeviceRequestBean registerRequestBody = new RegisterDeviceRequestBean(deviceName, sdkEnvironment.getVersion(),
                sdkEnvironment.getPort(), sdkEnvironment.getBaseUrl(), sdkEnvironment.getHost(), sdkEnvironment.getChannel2());
        // syncTransformer yields the body bean itself, so onNext receives
        // RegisterDeviceResponseBean, unlike bindPoi, which keeps the raw ApiResponse2 to inspect
        // the code.
        ServiceFactory.create(RmsApi.class)
                .registerDevice(registerRequestBody)
                .compose(ResponseTransformer.syncTransformer())
                .compose(BaseDeviceSdkHelper.getSchedulerTransform())
                .retryWhen(new RetryWithDelay(2, 50))
                .subscribe(new ErrorHandlingObserver<RegisterDeviceResponseBean>() {

                    @Override
                    public void onNext(RegisterDeviceResponseBean response) {
                        onRegisterSuccess(response);
                    }

                    public void onRegisterSuccess(RegisterDeviceResponseBean response) {
                        // A null body is routed through handleError, so the caller gets onError
                        // rather than a success with no id.
                        if (response == null) {
                            handleError(ApiException2.create(new Throwable("[registerDevice onSuccess], onSuccess, but baseResponse is null")));
                            return;
                        }

                        //设备注册成功，deviceId就有呀
                        LogHelper.monitor("DeviceManager", "[registerDevice onSuccess] get deviceId by cloue api : " + response.getDeviceId());
                        //设置当前的deviceId
                        DeviceInfoStore.setDeviceId(response.getDeviceId());
                        // The id is stored in both memory and preferences, so getDeviceId still
                        // returns it after the field is later reset to 0.
                        PreferenceHelper.put("deviceId", response.getDeviceId());

                        if (callback != null) {
                            // The new device id is handed back through onStatus.
                            callback.onStatus(response.getDeviceId());
                        }
                    }

                    @Override
                    public void handleError(ApiException2 e) {
                        LogHelper.monitor("DeviceManager", "[registerDevice onFailure]", e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    public void unbindPoi(final CompletionCallback callback) {
        LogHelper.monitor("DeviceManager", "[unbindPoi]");
        EnvironmentInfo deviceSdkEnvironment = BaseDeviceSdkHelper.getSdkEnvironment();
        // The device id comes from DeviceInfoStore, which may reload it from preferences; when
        // nothing is stored, 0 is sent.
        ServiceFactory.create(RmsApi.class)
                .unbindPoi(DeviceInfoStore.getDeviceId(), deviceSdkEnvironment.getMode())
                .compose(ResponseTransformer.syncTransformer())
                .compose(BaseDeviceSdkHelper.getSchedulerTransform())
                .retryWhen(new RetryWithDelay(2, 50))
                .subscribe(new ErrorHandlingObserver<ResultResponseBean>() {
                    @Override
                    public void onNext(ResultResponseBean response) {
                        onUnbindSuccess(response);
                    }

                    // Clears the bound store id, the device id and the dx mapping id in both
                    // preferences and memory, then disables heartbeat polling before notifying the
                    // caller.
                    public void onUnbindSuccess(ResultResponseBean response) {
                        LogHelper.monitor("DeviceManager", "[unbindPoi] unbind success");
                        PreferenceHelper.remove("bindPoiId");
                        //设置当前的bindPoiId为0
                        DeviceInfoStore.setBindPoiId(0);

                        PreferenceHelper.remove("deviceId");
                        //设置当前的deviceId
                        DeviceInfoStore.setDeviceId(0);

                        //dx的mapping id也要置空
                        PreferenceHelper.remove("dxMappingId");
                        // The mapping id is reset to an empty string, not null.
                        DeviceInfoStore.setDxMappingId("");

                        stopPingAlive();
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void handleError(ApiException2 e) {
                        // On failure nothing local is cleared and the heartbeat keeps its current
                        // state.
                        LogHelper.monitor("DeviceManager", "[unbindPoi]", e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * 同步设备信息
     */
    public void syncDeviceInfo() {
        LogHelper.monitor("DeviceManager", "[syncDeviceInfo]");
        EnvironmentInfo deviceSdkEnvironment = BaseDeviceSdkHelper.getSdkEnvironment();
        // Ids come from DeviceInfoStore, which may lazily reload them. The environment fields map
        // as follows: appCode from getMode, os from getVersion, ip from getUserAgent, deviceSN
        // from getScheme and isMaster from isDebug.
        SyncDeviceInfoRequestBean syncDeviceInfoRequestBean = SyncDeviceInfoRequestBean.newBuilder()
                .unionId(DeviceInfoStore.getUnionId())
                .deviceId(DeviceInfoStore.getDeviceId())
                .appCode(deviceSdkEnvironment.getMode())
                .os(deviceSdkEnvironment.getVersion())
                .ip(deviceSdkEnvironment.getUserAgent())
                .deviceSN(deviceSdkEnvironment.getScheme())
                .isMaster(deviceSdkEnvironment.isDebug())
                .build();
        ServiceFactory.create(RmsApi.class)
                .syncDeviceInfo(syncDeviceInfoRequestBean)
                .compose(ResponseTransformer.syncTransformer())
                .compose(BaseDeviceSdkHelper.getSchedulerTransform())
                .retryWhen(new RetryWithDelay(2, 50))
                .subscribe(new ErrorHandlingObserver<SyncDeviceInfoResponseBean>() {
                    @Override
                    public void onNext(SyncDeviceInfoResponseBean response) {
                        onSyncSuccess(response);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        syncDisposable = disposable;
                    }

                    public void onSyncSuccess(SyncDeviceInfoResponseBean response) {
                        LogHelper.monitor("DeviceManager", "[syncDeviceInfo onSuccess], heartBeat:" + response.isHeartbeat() + " , delay:" + response.getDelay());
                        if (response != null) {
                            // The heartbeat starts only when the server asks for it with a
                            // positive delay in seconds; for example, a delay of 30 makes the task
                            // poll every 30000 ms. The mapping id is saved and forwarded either
                            // way.
                            if (response.isHeartbeat() && response.getDelay() > 0) {
                                //开启心跳
                                startPingAlive(response.getDelay());
                            }

                            //设置dx mapping id
                            PreferenceHelper.put("dxMappingId", response.getDxMappingId());
                            DeviceInfoStore.setDxMappingId(response.getDxMappingId());

                            // The listener is read when the response arrives, so a listener set
                            // after the request started still receives the id.
                            DxMappingCallback callback = BaseDeviceSdkHelper.getDxMappingCallback();
                            if (callback != null) {
                                callback.onDxMappingId(response.getDxMappingId());
                            }
                        }
                    }

                    @Override
                    public void handleError(ApiException2 e) {
                        // A failed sync still starts the heartbeat, at a fixed 10-second interval.
                        LogHelper.monitor("DeviceManager", "[syncDeviceInfo onFailure]", e);
                        // 同步失败，以10s间隔开启心跳
                        startPingAlive(10);
                    }
                });
    }

    /**
     * Sets the interval before enabling the task and adding it to PollingManager, so the first
     * scheduling sees the new period.
     */
    private void startPingAlive(final int interval) {
        LogHelper.monitor("DeviceManager", "[startPingAlive] interval : " + interval);
        pingRunning = true;
        heartBeatTask.setHeartBeatInterval(interval);
        heartBeatTask.setPolling(true);
        PollingManager.getInstance().addTask(heartBeatTask);
    }

    /**
     * 心跳
     */
    protected void pingAlive(final int interval) {
        // Unlike the other requests, this one composes neither the scheduler transformer nor a
        // retry. A failed ping is only followed by the next polling tick.
        ServiceFactory.create(RmsApi.class)
                .heartbeat(buildHeartBeatRequest())
                .compose(ResponseTransformer.syncTransformer())
                .subscribe(new ErrorHandlingObserver<HeartBeatResponseBean>() {
                    @Override
                    public void onNext(HeartBeatResponseBean response) {
                        onPingSuccess(response);
                    }

                    public void onPingSuccess(HeartBeatResponseBean response) {
                        //检测服务器返回的数据，确定心跳间隔
                        int serverInterval = response.getPeriodSecond();
                        // Zero or a negative value disables polling, yet the ping is still
                        // recorded as a success below.
                        if (serverInterval <= 0) {
                            // 服务器中断心跳探测
                            LogHelper.monitor("DeviceManager", "[pingAlive onSuccess] stop pingAlive, periodSecond : " + response.getPeriodSecond());
                            stopPingAlive();

                        } else if (interval != serverInterval) {
                            // 服务器修改心跳间隔
                            LogHelper.monitor("DeviceManager", "[pingAlive onSuccess] interval change, periodSecond : " + response.getPeriodSecond());
                            heartBeatTask.setHeartBeatInterval(serverInterval);
                        }

                        heartBeatAlive = true;
                        heartBeatStatus = (heartBeatStatus << 1) | 1;
                        if (BaseDeviceSdkHelper.getStatusCallback() != null) {
                            BaseDeviceSdkHelper.getStatusCallback().onHeartBeatStatus(heartBeatStatus);
                        }

                        // The next request's recover flag goes back to false.
                        lastPingSucceeded = true;
                    }

                    @Override
                    public void handleError(ApiException2 apiException) {
                        heartBeatAlive = false;
                        heartBeatStatus = (heartBeatStatus << 1);
                        if (BaseDeviceSdkHelper.getStatusCallback() != null) {
                            BaseDeviceSdkHelper.getStatusCallback().onHeartBeatStatus(heartBeatStatus);
                        }

                        // After a failure, the next heartbeat request carries recover set to true.
                        lastPingSucceeded = false;
                        LogHelper.debug("DeviceManager", "[pingAlive onFailure]" + apiException.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Device id and app code are read fresh on each call, so an unbind or re-register shows up in
     * the next ping.
     */
    private HeartBeatRequestBean buildHeartBeatRequest() {
        if (heartBeatRequest == null) {
            heartBeatRequest = new HeartBeatRequestBean();
        }
        heartBeatRequest.setDeviceId(DeviceInfoStore.getDeviceId());
        heartBeatRequest.setAppCode(BaseDeviceSdkHelper.getSdkEnvironment().getMode());
        heartBeatRequest.setRecover(!lastPingSucceeded);
        return heartBeatRequest;
    }

    /**
     * Only disables the shared task; it stays added to PollingManager, and a later startPingAlive
     * enables it again. A ping already in flight can still update heartBeatStatus.
     */
    public void stopPingAlive() {
        LogHelper.monitor("DeviceManager", "[stopPingAlive]");
        heartBeatTask.setPolling(false);
        heartBeatAlive = false;
        pingRunning = false;
    }
}
