/*
 * Talks to the device service to register the device, bind it to a store, keep a heartbeat running
 * and unbind it again. getInstance hands out one instance. registerDevice saves the returned
 * device id in IdentityCache and in preferences. bindPoi receives a device id as a parameter and,
 * on success, calls syncDeviceInfo. syncDeviceInfo reads the ids back from IdentityCache and
 * starts the heartbeat on the static pingTask. unbindPoi clears those cached values and stops the
 * heartbeat, so registering before binding or syncing keeps IdentityCache filled. Each request
 * runs through the same transformer chain, the RetryWithDelay(2, 50) step and an ErrorOnlyObserver
 * that reports through the caller's callback.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import com.sankuai.ng.component.devicesdk.bean.RegisterAppRequestBean;
import com.sankuai.ng.component.devicesdk.bean.RegisterDeviceRequestBean;
import com.sankuai.ng.component.devicesdk.bean.RegisterDeviceResponseBean;
import com.sankuai.ng.component.devicesdk.bean.ResultResponseBean;
import com.sankuai.ng.component.devicesdk.bean.SyncDeviceInfoRequestBean;
import com.sankuai.ng.component.devicesdk.bean.SyncDeviceInfoResponseBean;

/***
 *
 * Description:
 *  1）服务端设备注册、绑定门店、心跳保活、反注册
 *
 */

class DeviceManager {

    private boolean firstRun = true;

    /**
     * Holds the Disposable of the most recent syncDeviceInfo request; each call overwrites it.
     */
    private Disposable heartbeatSubscription;

    private static boolean pingStopped;
    private static boolean pingAlive;
    /**
     * Static, so every startPingAlive call reconfigures this same task and passes it to
     * ClockProvider.register again.
     */
    private static HeartBeatTask pingTask = new HeartBeatTask();

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class initialisation runs only once.
     */
    private static class SingletonHolder {
        private static final DeviceManager instance = new DeviceManager();
    }

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * 启动心跳轮询
     *
     * @param interval 轮询间隔
     */
    private void startPingAlive(int interval) {
        LogUtils4.info("DeviceManager", "[startPingAlive] interval : " + interval);
        pingAlive = true;
        // The interval is set before polling is switched on and before the task is registered.
        pingTask.setHeartBeatInterval(interval);
        pingTask.setPolling(true);
        ClockProvider.getInstance().register(pingTask);
    }

    /**
     * 绑定门店
     *
     * @param deviceId 设备（逻辑）ID
     * @param poiId    门店ID
     * @param isForce  是否强制绑定
     */
    public void bindPoi(int deviceId, int poiId, boolean isForce, final ResultCallback29 callback) {
        LogUtils4.info("DeviceManager", "[bindPoi] deviceId:" + deviceId + " poiId:" + poiId + " isForce:" + isForce);
        // Supplies app code, version, channel, IP and master flag for the request.
        DeviceInfoProvider environment = DeviceSdkHelper.getSdkEnvironment();
        final RegisterAppRequestBean requestBean =
                new RegisterAppRequestBean(deviceId, environment.getAppCode(), environment.getAppVersion(),
                        environment.getChannel(), isForce, environment.getIp(), environment.isMaster());
        ServiceRegistry.getService(RmsDeviceApi.class).registerApp(requestBean)
                .compose(ResultTransformers.defaultTransformer())
                .compose(DeviceSdkHelper.getSchedulerTransform())
                .retryWhen(new RetryWithDelay(2, 50))
                .subscribe(new ErrorOnlyObserver<ApiResult4<ResultResponseBean>>() {
                    @Override
                    public void handleError(ApiException3 e) {
                        // Any failure also clears the cached device id, in memory and in
                        // preferences, so a later syncDeviceInfo or unbindPoi does not read it.
                        LogUtils4.error("DeviceManager", "[bindPoi onFailure]", e);
                        //发生错误清除deviceId的缓存
                        PreferenceUtils.remove5("deviceId");
                        IdentityCache.setDeviceId(0);

                        if (null != callback) {
                            callback.onLoaded(e);
                        }
                    }

                    @Override
                    public void onNext(ApiResult4<ResultResponseBean> resultResponseBean) {
                        // Error code 11100 leads to onForceBindRequired instead of success;
                        // nothing is persisted and the heartbeat is not started on this path.
                        if (11100 == resultResponseBean.getErrorCode()) {
                            LogUtils4.info("DeviceManager", "[bindPoi onFailure] 需要强制绑定门店信息, msg:" + resultResponseBean.getErrorMsg());
                            if (null != callback) {
                                ResultResponseBean data = resultResponseBean.getData();
                                // Falls back to an empty title when the result carries no data.
                                String title = null != data ? data.getTitle() : "";
                                callback.onForceBindRequired(title, resultResponseBean.getErrorMsg());
                            }

                        } else {
                            LogUtils4.info("DeviceManager", "[bindPoi onSuccess]");
                            // The flag, the store id in IdentityCache and the "bindPoiId"
                            // preference are written together, and unbindPoi clears the last two.
                            PreferenceUtils.putBoolean("isSuccessExecBindPoiAction", true);
                            IdentityCache.setBindPoiId(poiId);
                            PreferenceUtils.putInt("bindPoiId", poiId);
                            if (null != callback) {
                                callback.onSuccess();
                            }

                            // Runs after the caller's onSuccess, so the heartbeat begins only
                            // after a bind that did not return 11100.
                            syncDeviceInfo();
                        }

                    }

                    // The Disposable is ignored, so this request is not cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


    /**
     * 设备注册
     *
     * @param deviceSn：设备号
     */
    public void registerDevice(String deviceSn, final RegisterDeviceCallback callback) {
        LogUtils4.info("DeviceManager", "[registerDevice]");
        DeviceInfoProvider environment = DeviceSdkHelper.getSdkEnvironment();
        RegisterDeviceRequestBean requestBean = new RegisterDeviceRequestBean(deviceSn, environment.getOs(), environment.getOsVersion(),
                environment.getDeviceModel(), environment.getDeviceBrand(), environment.getDeviceType());

        ServiceRegistry.getService(RmsDeviceApi.class).registerDevice(requestBean)
                .compose(NetworkTransformers.scheduledDefaultTransformer()).compose(DeviceSdkHelper.getSchedulerTransform())
                .retryWhen(new RetryWithDelay(2, 50))
                .subscribe(new ErrorOnlyObserver<RegisterDeviceResponseBean>() {
                    @Override
                    public void handleError(ApiException3 e) {
                        LogUtils4.error("DeviceManager", "[registerDevice onFailure]", e);
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }

                    @Override
                    public void onNext(RegisterDeviceResponseBean baseResponse) {
                        // A null response is sent to handleError, so the callback gets onFailure
                        // rather than the code failing on getDeviceId.
                        if (baseResponse == null) {
                            handleError(ApiException3.fromThrowable(new Throwable("[registerDevice onSuccess], onSuccess, but baseResponse is null")));
                            return;
                        }
                        LogUtils4.info("DeviceManager", "[registerDevice onSuccess] get deviceId by cloue api : " + baseResponse.getDeviceId());
                        // This is the id that syncDeviceInfo and unbindPoi later read from
                        // IdentityCache.
                        IdentityCache.setDeviceId(baseResponse.getDeviceId());

                        PreferenceUtils.putInt("deviceId", baseResponse.getDeviceId());
                        if (callback != null) {
                            callback.onSuccess(baseResponse.getDeviceId());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


    /**
     * 停止心跳
     */
    public void stopPingAlive() {
        LogUtils4.info("DeviceManager", "[stopPingAlive]");
        // Turns polling off on the shared task and resets both static flags.
        pingTask.setPolling(false);
        pingStopped = false;
        pingAlive = false;
    }

    /**
     * 同步设备信息
     */
    public void syncDeviceInfo() {
        LogUtils4.info("DeviceManager", "[syncDeviceInfo]");
        DeviceInfoProvider environment = DeviceSdkHelper.getSdkEnvironment();
        // Ids come from IdentityCache, which registerDevice fills and a failed bindPoi or a
        // successful unbindPoi clears to 0.
        SyncDeviceInfoRequestBean requestBean = SyncDeviceInfoRequestBean.newBuilder()
                .unionId(IdentityCache.getUnionId())
                .deviceId(IdentityCache.getDeviceId())
                .appCode(environment.getAppCode())
                .os(environment.getOs())
                .ip(environment.getIp())
                .deviceSN(environment.getDeviceSn())
                .isMaster(environment.isMaster())
                .build();
        ServiceRegistry.getService(RmsDeviceApi.class).syncDeviceInfo(requestBean)
                .compose(NetworkTransformers.scheduledDefaultTransformer()).compose(DeviceSdkHelper.getSchedulerTransform())
                .retryWhen(new RetryWithDelay(2, 50))
                .subscribe(new ErrorOnlyObserver<SyncDeviceInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the subscription of the latest sync is reachable from this
                        // instance.
                        heartbeatSubscription = d;
                    }

                    @Override
                    public void handleError(ApiException3 e) {
                        LogUtils4.error("DeviceManager", "[syncDeviceInfo onFailure]", e);
                        // On a failed sync the heartbeat still starts, with a fixed interval of
                        // 10.
                        startPingAlive(10);
                    }

                    @Override
                    public void onNext(SyncDeviceInfoResponseBean syncDeviceInfoResponseBean) {
                        LogUtils4.info("DeviceManager", "[syncDeviceInfo onSuccess], heartBeat:" + syncDeviceInfoResponseBean.isHeartbeat()
                                + " , delay:" + syncDeviceInfoResponseBean.getDelay());
                        // 心跳
                        if (syncDeviceInfoResponseBean.isHeartbeat()
                                && syncDeviceInfoResponseBean.getDelay() > 0) {
                            startPingAlive(syncDeviceInfoResponseBean.getDelay());
                        }

                        // 更新保存dxMappingId
                        PreferenceUtils.putString("dxMappingId", syncDeviceInfoResponseBean.getDxMappingId());
                        IdentityCache.setExtraId(syncDeviceInfoResponseBean.getDxMappingId());

                        //回调
                        DxMappingListener dxMappingListener = DeviceSdkHelper.getDeviceManager();
                        // DeviceSdkHelper may return no listener, in which case the update is only
                        // stored.
                        if (dxMappingListener != null) {
                            dxMappingListener.onDxMappingIdUpdated(syncDeviceInfoResponseBean.getDxMappingId());
                        }
                    }
                });
    }


    /**
     * 解除绑定
     *
     * @param callback callback
     */
    public void unbindPoi(final LoadCallback4 callback) {
        LogUtils4.info("DeviceManager", "[unbindPoi]");
        DeviceInfoProvider environment = DeviceSdkHelper.getSdkEnvironment();
        // Unbinds whichever device id is currently cached.
        ServiceRegistry.getService(RmsDeviceApi.class).unbindPoi(IdentityCache.getDeviceId(),
                environment.getAppCode())
                .compose(NetworkTransformers.scheduledDefaultTransformer()).compose(DeviceSdkHelper.getSchedulerTransform())
                .retryWhen(new RetryWithDelay(2, 50))
                .subscribe(new ErrorOnlyObserver<ResultResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void handleError(ApiException3 e) {
                        LogUtils4.error("DeviceManager", "[unbindPoi]", e);
                        if (callback != null) {
                            // A failure leaves every cached id and the heartbeat as they were.
                            callback.onData(e);
                        }
                    }

                    @Override
                    public void onNext(ResultResponseBean resultResponseBean) {
                        LogUtils4.info("DeviceManager", "[unbindPoi] unbind success");
                        //解绑成功， 清空缓存里的门店id
                        PreferenceUtils.remove5("bindPoiId");
                        IdentityCache.setBindPoiId(0);

                        //同时清空缓存里的设备id
                        PreferenceUtils.remove5("deviceId");
                        IdentityCache.setDeviceId(0);

                        //同时清空缓存里的dxMappingId
                        PreferenceUtils.remove5("dxMappingId");
                        IdentityCache.setExtraId("");

                        // Stops the heartbeat before the caller hears onComplete.
                        stopPingAlive();
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }


}
