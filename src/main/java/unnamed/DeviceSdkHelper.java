/*
 * Static access point for device SDK work: each register, sync, bind and unbind call logs a tag
 * and delegates to the DeviceManager singleton. It also holds an environment provider and a
 * scheduler transformer in static fields that must be assigned before their getters are used.
 */
package unnamed;

public class DeviceSdkHelper {

    protected static DeviceInfoProvider sdkEnvironment;

    protected static StreamTransformer schedulerTransform;

    private static DxMappingListener deviceManager;

    protected static void setSchedulerTransform(StreamTransformer transform) {
        schedulerTransform = transform;
    }

    public static DxMappingListener getDeviceManager() {
        return deviceManager;
    }

    public static void unbindPoi(LoadCallback4<Boolean> loadCallback) {
        LogUtils4.info("BaseDeviceSdkHelper", "[unbindPoi] 解绑设备信息与门店信息的关系");
        DeviceManager.getInstance().unbindPoi(loadCallback);
    }

    public static DeviceInfoProvider getSdkEnvironment() {
        // Fails fast with IllegalArgumentException instead of returning null; the field is
        // protected and has no setter here, so a subclass or same-package code has to assign it
        // first.
        if (sdkEnvironment != null) {
            return sdkEnvironment;
        }
        throw new IllegalArgumentException("mSdkEnvironment is null !");
    }

    public static StreamTransformer getSchedulerTransform() {
        if (schedulerTransform != null) {
            return schedulerTransform;
        }
        throw new IllegalArgumentException("mSchedulerTransform is null !");
    }

    protected static void registerDevice(String devicePrint, RegisterDeviceCallback registerDeviceCallback) {
        LogUtils4.info("BaseDeviceSdkHelper", "[registerDevice] 注册设备");
        DeviceManager.getInstance().registerDevice(devicePrint, registerDeviceCallback);
    }

    protected static void syncDeviceInfo() {
        LogUtils4.info("BaseDeviceSdkHelper", "[syncDeviceInfo] 同步设备&应用信息，开启心跳");
        DeviceManager.getInstance().syncDeviceInfo();
    }

    /**
     * appId, poiId, isForce and the callback pass through unchanged to DeviceManager.
     */
    protected static void bindPoi(int appId, int poiId, boolean isForce, ResultCallback29<Boolean> resultCallback) {
        LogUtils4.info("BaseDeviceSdkHelper", "[bindPoi] 设备信息与门店信息绑定，isForce" + isForce);
        DeviceManager.getInstance().bindPoi(appId, poiId, isForce, resultCallback);
    }
}
