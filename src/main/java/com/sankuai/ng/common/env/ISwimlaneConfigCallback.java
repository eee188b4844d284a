/*
 * Receives swimlane configs; after a request failure the list is empty.
 */
package com.sankuai.ng.common.env;

import com.sankuai.ng.common.env.bean.EnvConfig;

import java.util.List;

/**
 * 泳道配置回调
 */
public interface ISwimlaneConfigCallback {
    void onResult(List<EnvConfig> envConfigs);
}
