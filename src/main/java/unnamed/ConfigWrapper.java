/*
 * Answers each DeviceInfo query from a local field when that field holds a value, and from the
 * wrapped delegate otherwise. String fields count as unset either when null or, for some getters,
 * when empty. The int fields use -1 as their unset marker. Some getters read a local field whose
 * name differs from the getter's, for example getLocale reads model and getModel reads deviceId.
 * Two getters substitute "zh-Hans" when the delegate's value is empty. Only deviceId and uuid have
 * setters here.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Returns the values set on this wrapper where present, otherwise those of the wrapped {@link DeviceInfo}.
 */
public class ConfigWrapper implements DeviceInfo {

    /**
     * Fallback source for every query. It is also the only source for isDebug, getDeviceModelId,
     * getToken, getSessionId, getId and getName.
     */
    private final DeviceInfo delegate;

    private String deviceId;
    private String appName;
    private String model;
    /**
     * Kept at -1 until set; getNetworkType treats -1 as "not set" and asks the delegate instead.
     */
    private int sdkVersion = -1;
    private boolean debugMode = false;
    private String channel;
    private String uuid;
    private String brand;
    private String osName;
    private String region;
    /**
     * -1 means unset, so getVersionCode2 falls through to the delegate's value.
     */
    private int platformId = -1;
    private String appVersion;
    private String language;

    public ConfigWrapper(DeviceInfo delegate) {
        this.delegate = delegate;
    }


    @Override
    public String getAppKey() {
        return (this.appName != null) ? this.appName : delegate.getAppKey();
    }

    @Override
    public String getOsVersion() {
        // The delegate's value is read twice, so it is queried again when it is non-empty. A null
        // or "" from the delegate becomes "zh-Hans".
        return (this.language != null) ?
                this.language : (TextUtils.isEmpty(delegate.getOsVersion()) ? "zh-Hans" : delegate.getOsVersion());
    }

    @Override
    public int getVersionCode2() {
        return (this.platformId != -1) ? this.platformId : delegate.getVersionCode2();
    }

    @Override
    public String getOsName() {
        // Uses isEmpty rather than a null check, so an empty osName also defers to the delegate.
        return !TextUtils.isEmpty(osName) ? osName : delegate.getOsName();
    }


    @Override
    public String getAppVersion() {
        return (this.appVersion != null) ? this.appVersion : delegate.getAppVersion();
    }

    @Override
    public String getChannel() {
        return !TextUtils.isEmpty(channel) ? channel : delegate.getChannel();
    }

    @Override
    public String getUUID() {
        return !TextUtils.isEmpty(uuid) ? uuid : delegate.getUUID();
    }

    @Override
    public String getLocale() {
        return (this.model != null) ? this.model : delegate.getLocale();
    }

    @Override
    public boolean isLoggedIn() {
        // True when debugMode is set or the delegate reports a logged-in user; debugMode starts false.
        return this.debugMode || delegate.isLoggedIn();
    }

    @Override
    public String getUserId() {
        return (this.brand != null) ? this.brand : delegate.getUserId();
    }

    @Override
    public int getNetworkType() {
        return (this.sdkVersion != -1) ? this.sdkVersion : delegate.getNetworkType();
    }

    @Override
    public String getManufacturer() {
        // Same fallback shape as getOsVersion: a set region wins; otherwise an empty delegate
        // value is replaced by "zh-Hans".
        return (this.region != null) ? this.region :
                (TextUtils.isEmpty(delegate.getManufacturer()) ? "zh-Hans" : delegate.getManufacturer());

    }

    @Override
    public String getModel() {
        // An empty deviceId set through setDeviceId still defers to the delegate's model.
        return !TextUtils.isEmpty(deviceId) ? deviceId : delegate.getModel();
    }


    @Override
    public boolean isDebug() {
        return delegate.isDebug();
    }

    @Override
    public String getDeviceModelId() {
        return delegate.getDeviceModelId();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String getToken() {
        return delegate.getToken();
    }

    @Override
    public String getSessionId() {
        return delegate.getSessionId();
    }

    @Override
    public int getId() {
        return delegate.getId();
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }
}
