package com.sankuai.ng.component.devicesdk.bean;

import android.support.annotation.Keep;

/**
 * 设备注册请求实体
 */
@Keep
public class RegisterDeviceRequestBean {

    /**
     * Plain bean for the register request: the device's union id and the app environment it runs
     * in (version, port, base url, host and channel).
     */
    private String unionId;
    private String version;
    private int port;
    private String baseUrl;
    private String host;
    private String channel;

    public RegisterDeviceRequestBean(String unionId, String version, int port, String baseUrl, String host,
            String channel) {
        this.unionId = unionId;
        this.version = version;
        this.port = port;
        this.baseUrl = baseUrl;
        this.host = host;
        this.channel = channel;
    }
}
