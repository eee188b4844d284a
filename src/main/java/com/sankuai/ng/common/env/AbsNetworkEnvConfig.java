/*
 * Maps each AppEnv value to a host for one service named by a unique key. Subclasses supply the
 * five per-environment hosts, and getEnvUrl picks among them; EnvCenter.getEnvConfig calls
 * getEnvUrl once per provider when it builds an environment's config list.
 */
package com.sankuai.ng.common.env;

/**
 * 抽象网络设置，提供给上层实现环境网络配置（域名）通道
 */
public abstract class AbsNetworkEnvConfig {

    /**
     * 当前配置对应的唯一键
     * 具体可以参阅com.sankuai.ng.common.network.UniqueKey
     *
     * @return 唯一键
     */
    public abstract String getUniqueKey();

    /**
     * 对应开发环境的域名
     *
     * @return dev请求域名
     */
    public abstract String getDevUrl();

    /**
     * 对应beta环境的域名
     *
     * @return beta请求域名
     */
    public abstract String getBetaUrl();

    /**
     * 对应测试环境的域名
     *
     * @return test请求域名
     */
    public abstract String getTestUrl();

    /**
     * 对应预生产环境的域名
     *
     * @return stage请求域名
     */
    public abstract String getStageUrl();

    /**
     * 对应生产环境的域名
     *
     * @return prod请求域名
     */
    public abstract String getProdUrl();

    /**
     * 根据环境返回对应域名，未知环境返回生产环境域名
     */
    public String getEnvUrl(AppEnv appEnv) {
        // A null environment yields an empty string, not the production host that the default
        // branch returns.
        if (appEnv == null) {
            return "";
        }

        switch (appEnv) {
            case DEV:
                return getDevUrl();
            case BETA:
                return getBetaUrl();
            case TEST:
                return getTestUrl();
            case STAGE:
                return getStageUrl();
            case PROD:
                return getProdUrl();
            // Any AppEnv constant not listed above falls back to the production host, exactly like
            // PROD.
            default:
                return getProdUrl();
        }
    }
}
