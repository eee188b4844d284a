/*
 * Implements DeviceInfo as a lazily created singleton that passes each query to DeviceUtils,
 * NetworkUtils, ScreenInfo, Android's Base64 or SystemClock. A few methods return fixed values
 * instead. The application context is taken from SdkConfig once, when the instance is built, so
 * SdkConfig should already hold a context before getInstance is first called. The network-related
 * methods share the state kept inside NetworkUtils, and setListener registers the listener there.
 */
package com.sankuai.xm.base.extendimpl;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.sankuai.xm.base.SdkConfig;
import com.sankuai.xm.base.lifecycle.LifecycleHelper;
import com.sankuai.xm.base.service.DeviceInfo;
import com.sankuai.xm.base.util.DeviceUtils;
import com.sankuai.xm.base.util.ScreenInfo;
import com.sankuai.xm.base.util.net.NetworkUtils;

import java.io.File;

/**
 * 单例
 */
public class DeviceInfoImpl implements DeviceInfo {

    private volatile boolean ready = false;
    /**
     * Read only once, during construction; any later change to the context in SdkConfig does not
     * reach this field.
     */
    private Context context = SdkConfig.getInstance().getContext();

    public static DeviceInfoImpl getInstance() {
        // The JVM initialises the holder class on first access, so the instance is created once
        // and lazily, even across threads.
        return InstanceHolder.instance;
    }

    private DeviceInfoImpl() {
    }

    @Override
    public String formatFlag(boolean flag) {
        return DeviceUtils.getIdentifier(context, "REAL_DEVICE_ID", flag);
    }

    @Override
    public String getDeviceId() {
        // Passes the context and the device id configured in SdkConfig to DeviceUtils, which
        // produces the returned id.
        return DeviceUtils.resolveDeviceId(context, SdkConfig.getInstance().getDeviceId());
    }

    @Override
    public String getModel() {
        return DeviceUtils.getDeviceModel();
    }

    @Override
    public String getBrand() {
        // Returns the application's package name.
        return context.getPackageName();
    }

    @Override
    public int getScreenWidth() {
        // Width comes from a static field of ScreenInfo, while height is computed by DeviceUtils
        // from the context.
        return ScreenInfo.width;
    }

    @Override
    public String getAppVersion() {
        return DeviceUtils.getAppVersion(context);
    }

    @Override
    public String getLocale() {
        return DeviceUtils.getLocale();
    }

    @Override
    public int getScreenHeight() {
        return DeviceUtils.getScreenHeight(context);
    }

    @Override
    public int getDpi() {
        // Returns the current network state code from NetworkUtils.
        return NetworkUtils.getNetworkState();
    }

    @Override
    public boolean isRooted() {
        // Returns whether NetworkUtils reports the network as available for this context.
        return NetworkUtils.isNetworkAvailable(context);
    }

    @Override
    public int getNetworkType() {
        return NetworkUtils.getNetworkType(context);
    }

    @Override
    public boolean isOnline() {
        return NetworkUtils.isConnected();
    }

    @Override
    public boolean isCharging() {
        // Returns NetworkUtils' Wi-Fi check.
        return NetworkUtils.isWifi();
    }

    @Override
    public String formatSecondary(boolean flag) {
        return NetworkUtils.getNetworkName(context, flag);
    }

    @Override
    public String getCarrier() {
        return NetworkUtils.getOperator();
    }

    @Override
    public void setListener(final DeviceInfo.DeviceInfoListener listener) {
        NetworkUtils.setListener(listener);
    }

    @Override
    public String getTimezone() {
        // Uses LifecycleHelper's context rather than the field. It asks CIPStorageCenter for the
        // xm storage directory, creates it and any missing parents, and returns its absolute path.
        File file = CIPStorageCenter.requestFilePath(LifecycleHelper.getInstance().getContext(), "xm", null);
        file.mkdirs();
        String s = file.getAbsolutePath();
        return s;
    }

    @Override
    public String encodeBytes(final byte[] bytes) {
        // Base64.DEFAULT inserts line breaks into long output and adds a trailing newline;
        // decodeBytes uses the same flag, so it reads that form back.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    public byte[] decodeBytes(final String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }

    @Override
    public long getUptime() {
        // Returns the milliseconds the calling thread has spent running, not wall-clock time or
        // time since boot.
        return SystemClock.currentThreadTimeMillis();
    }

    @Override
    public String getOsVersion() {
        // Returns a fixed string literal.
        return "4.47.106";
    }

    @Override
    public short getBatteryLevel() {
        // Battery level and volume are both fixed at 1.
        return 1;
    }

    @Override
    public short getVolume() {
        return 1;
    }

    private static class InstanceHolder {
        private static DeviceInfoImpl instance = new DeviceInfoImpl();
    }
}
