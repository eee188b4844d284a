/*
 * Abstract base of overridable defaults for device, app and user information and for feature
 * switches, so a subclass overrides only what it can supply. Most string getters return an empty
 * string, but getAndroidId, getOsName and getDeviceModel return null, so callers must handle both.
 * getFingerprint delegates to getAndroidId, so overriding getAndroidId also changes the
 * fingerprint.
 */
package unnamed;

import com.meituan.snare.SnareInfo;

public abstract class DeviceInfoProvider3 {

    @Deprecated
    public String getDeviceId() {
        return "";
    }

    @Deprecated
    public String getAndroidId() {
        return null;
    }

    public String getFingerprint() {
        return getAndroidId();
    }

    @Deprecated
    public String getSerialNumber() {
        return "";
    }

    @Deprecated
    public String getBluetoothMac() {
        return "";
    }

    @Deprecated
    public String getWifiMac() {
        return "";
    }

    @Deprecated
    public long getBootTime() {
        // -1 is the value when no boot time is supplied.
        return -1;
    }

    @Deprecated
    public String getBuildInfo() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    /**
     * The default preference answers true for every key and ignores defaultValue.
     */
    public BoolPreference createCallback() {
        return new BoolPreference() {
            @Override
            public boolean getBoolean(String key, boolean defaultValue) {
                return true;
            }
        };
    }

    public String getChannel() {
        return "";
    }

    public String getAppKey() {
        return "";
    }

    public String getAppId() {
        return "";
    }

    /**
     * A new SnareInfo is built on each call.
     */
    public SnareInfo createSnareInfo() {
        return new SnareInfo();
    }

    @Deprecated
    public String getOsName() {
        return null;
    }

    public String getUserId() {
        return "";
    }

    @Deprecated
    public String getDeviceModel() {
        return null;
    }

    /**
     * By default the switches report enabled, reporting on and supported, and report neither debug
     * nor emulator.
     */
    public boolean isEnabled() {
        return true;
    }

    public boolean isReportEnabled() {
        return true;
    }

    public boolean isDebug() {
        return false;
    }

    public boolean isEmulator() {
        return false;
    }

    public boolean isSupported() {
        return true;
    }

    /**
     * Whether the crash handler leaves out a finalizer watchdog timeout; by default it does not.
     */
    public boolean isIgnoreFinalizerTimeout() {
        return false;
    }
}
