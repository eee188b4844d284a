package com.meituan.ssologin.entity;

import java.io.Serializable;

/**
 * The device facts sent with each SSO log-in request for the server's risk rules: device id,
 * model, Wi-Fi name and MAC, network type (-1 unknown, 0 none, 1 Wi-Fi, 2/3/4 for 2G/3G/4G), app
 * version and a "brand board sdk" line.
 */
public class RiskRuleLoginContext implements Serializable {

    private String deviceId;

    private String model;

    private String wifiName;

    private String mac;

    private int networkType;

    private String appVersion;

    private String deviceInfo;

    public RiskRuleLoginContext(String deviceId, String model, String wifiName, String mac, int networkType,
                                String appVersion, String deviceInfo) {
        this.deviceId = deviceId;
        this.model = model;
        this.wifiName = wifiName;
        this.mac = mac;
        this.networkType = networkType;
        this.appVersion = appVersion;
        this.deviceInfo = deviceInfo;
    }
}
