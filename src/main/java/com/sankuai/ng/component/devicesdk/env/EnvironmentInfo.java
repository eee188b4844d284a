/*
 * Supplies the settings a network client needs: host, scheme, port and base URL, app key and
 * secret, version, channel, user agent, mode and a debug flag.
 */
package com.sankuai.ng.component.devicesdk.env;

/**
 * 此接口用于配置网络请求的各种参数。
 */
public interface EnvironmentInfo {
    /**
     * 获取api域名
     */
    String getHost();

    boolean isDebug();

    String getAppKey();

    String getSecret();

    /**
     * 获取版本号
     */
    String getVersion();

    /**
     * 获取api调用的http协议,例如{@code HTTPS}
     */
    String getScheme();

    int getPort();

    /**
     * 获取channel
     */
    String getChannel2();

    int getMode();

    /**
     * return user agent
     */
    String getUserAgent();

    String getBaseUrl();

}
