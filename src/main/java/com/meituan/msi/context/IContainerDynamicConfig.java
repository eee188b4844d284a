package com.meituan.msi.context;

import unnamed.DynamicConfig;

/**
 * Implemented by containers that expose their dynamic configuration to callers.
 */
public interface IContainerDynamicConfig {
    /**
     * 获取动态配置接口
     *
     * @return dynamic config
     */
    DynamicConfig getDynamicConfig();
}
