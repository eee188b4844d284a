/*
 * Supplies the built-in service entry under the key "rmsAPI", returning the matching EnvConstants
 * default host for each environment; EnvCenter adds one in its constructor, so it leads every
 * config that getEnvConfig builds.
 */
package com.sankuai.ng.common.env;

/**
 * 默认网络配置
 */
public class DefaultNetworkEnvConfig extends AbsNetworkEnvConfig {

    @Override
    public String getUniqueKey() {
        return "rmsAPI";
    }

    @Override
    public String getDevUrl() {
        return EnvConstants.DEFAULT_DEV_URL;
    }

    @Override
    public String getBetaUrl() {
        return EnvConstants.DEFAULT_BETA_URL;
    }

    @Override
    public String getTestUrl() {
        return EnvConstants.DEFAULT_TEST_URL;
    }

    @Override
    public String getStageUrl() {
        return EnvConstants.DEFAULT_STAGE_URL;
    }

    @Override
    public String getProdUrl() {
        return EnvConstants.DEFAULT_PROD_URL;
    }
}
