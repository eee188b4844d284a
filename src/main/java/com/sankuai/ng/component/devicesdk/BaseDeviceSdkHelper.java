/*
 * Holds the SDK's shared configuration in static fields: the environment info, an RxJava scheduler
 * transformer and two optional listeners. It also logs and forwards bind, register, sync and
 * unbind requests to the DeviceManager singleton. The setters are protected, so the configuration
 * comes from subclasses or code in the same package, and DeviceManager reads it back while it
 * builds and runs each request. The environment and transformer getters throw instead of returning
 * null, so both must be set before any request is forwarded.
 */
package com.sankuai.ng.component.devicesdk;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.component.devicesdk.callback.CompletionCallback;
import com.sankuai.ng.component.devicesdk.callback.DxMappingCallback;
import com.sankuai.ng.component.devicesdk.callback.NetworkCallback;
import com.sankuai.ng.component.devicesdk.callback.RegisterCallback;
import com.sankuai.ng.component.devicesdk.callback.StatusCallback;
import com.sankuai.ng.component.devicesdk.env.EnvironmentInfo;

import io.reactivex.ObservableTransformer;

public class BaseDeviceSdkHelper {

    protected static EnvironmentInfo sdkEnvironment;
    protected static ObservableTransformer schedulerTransform;
    private static DxMappingCallback dxMappingCallback;
    private static StatusCallback statusCallback;

    /**
     * Fails fast with IllegalArgumentException when no environment has been set. Every
     * DeviceManager request reads it before doing any network work, so a request made too early
     * throws on the caller's thread.
     */
    public static EnvironmentInfo getSdkEnvironment() {
        if (sdkEnvironment == null) {
            throw new IllegalArgumentException("mSdkEnvironment is null !");
        }
        return sdkEnvironment;
    }

    protected static void setSchedulerTransform(ObservableTransformer schedulerTransform) {
        BaseDeviceSdkHelper.schedulerTransform = schedulerTransform;
    }

    /**
     * Fails fast in the same way. The transformer is composed into the bind, register, unbind and
     * sync chains but not into the heartbeat chain.
     */
    public static ObservableTransformer getSchedulerTransform() {
        if (schedulerTransform == null) {
            throw new IllegalArgumentException("mSchedulerTransform is null !");
        }
        return schedulerTransform;
    }

    /**
     * May return null; DeviceManager checks for null before it notifies the listener.
     */
    public static DxMappingCallback getDxMappingCallback() {
        return dxMappingCallback;
    }

    public static StatusCallback getStatusCallback() {
        return statusCallback;
    }

    protected static void setDxMappingCallback(DxMappingCallback dxMappingCallback) {
        BaseDeviceSdkHelper.dxMappingCallback = dxMappingCallback;
    }

    protected static void setStatusCallback(StatusCallback statusCallback) {
        BaseDeviceSdkHelper.statusCallback = statusCallback;
    }

    /**
     * poiId is sent in the registration request, and integerId becomes the locally stored bound id
     * once the bind succeeds.
     */
    protected static void bindPoi(int poiId, int integerId, boolean isForce, final RegisterCallback callback) {
        LogHelper.monitor("BaseDeviceSdkHelper", "[bindPoi] 设备信息与门店信息绑定，isForce" + isForce);
        DeviceManager.getInstance().bindPoi(poiId, integerId, isForce, callback);
    }

    protected static void registerDevice(String deviceId, NetworkCallback callback) {
        LogHelper.monitor("BaseDeviceSdkHelper", "[registerDevice] 注册设备");
        DeviceManager.getInstance().registerDevice(deviceId, callback);
    }

    /**
     * Besides syncing, this ends up starting heartbeat polling: at the server's delay on success,
     * or at 10 seconds if the sync fails.
     */
    protected static void syncDeviceInfo() {
        LogHelper.monitor("BaseDeviceSdkHelper", "[syncDeviceInfo] 同步设备&应用信息，开启心跳");
        DeviceManager.getInstance().syncDeviceInfo();
    }

    public static void unbindPoi(CompletionCallback callback) {
        LogHelper.monitor("BaseDeviceSdkHelper", "[unbindPoi] 解绑设备信息与门店信息的关系");
        DeviceManager.getInstance().unbindPoi(callback);
    }

}
