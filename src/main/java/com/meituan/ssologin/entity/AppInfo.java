package com.meituan.ssologin.entity;

import android.text.TextUtils;

import java.util.UUID;

/**
 * The host app's details that the SSO client sends along with its requests: the device id, a
 * fallback device id for when none is set, the app version and the client id of the DX app. One
 * process-wide holder, reached as {@code AppInfo.INSTANCE} or {@code AppInfo.getInstance()}.
 */
public class AppInfo {

    public static final AppInfo INSTANCE = new AppInfo();

    private String deviceId;
    private String defaultDeviceId;
    private String version;
    // This build's choice: the DX client id is stated nowhere, so it is empty until the host sets it.
    private String dxClientId = "";

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The id used when no device id is set: the host's value if it gave one, else a random id made
     * once and kept for the rest of the process.
     */
    public synchronized String getDefaultDeviceId() {
        if (TextUtils.isEmpty(defaultDeviceId)) {
            defaultDeviceId = UUID.randomUUID().toString();
        }
        return defaultDeviceId;
    }

    public synchronized void setDefaultDeviceId(String defaultDeviceId) {
        this.defaultDeviceId = defaultDeviceId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDxClientId() {
        return dxClientId;
    }

    public void setDxClientId(String dxClientId) {
        this.dxClientId = dxClientId;
    }
}
