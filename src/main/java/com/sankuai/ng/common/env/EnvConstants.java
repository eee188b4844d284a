/*
 * Default hosts per environment, returned by DefaultNetworkEnvConfig, plus the unique key and host
 * of the swimlane lookup service used by SwimlaneConfigHelper and ISwimlaneApiService. The beta
 * and test defaults hold the same host value.
 */
package com.sankuai.ng.common.env;

/**
 * 环境常量
 */
public final class EnvConstants {

    /** 默认dev环境域名 */
    public static final String DEFAULT_DEV_URL = "http://sandbox.example";

    /** 默认beta环境域名 */
    public static final String DEFAULT_BETA_URL = "http://trial.example";

    /** 默认测试环境域名 */
    public static final String DEFAULT_TEST_URL = "http://trial.example";

    /** 默认预生产环境域名 */
    public static final String DEFAULT_STAGE_URL = "http://preview.example";

    /** 默认生产环境域名 */
    public static final String DEFAULT_PROD_URL = "https://live.example";

    /** 泳道环境uniqueKey */
    public static final String SWIMLANE_UNIQUE_KEY = "swimlaneApi";

    /** 泳道环境域名 */
    public static final String SWIMLANE_ENV_HOST = "http://lanes.example";

    private EnvConstants() {
        // 工具类，不允许实例化
    }
}
