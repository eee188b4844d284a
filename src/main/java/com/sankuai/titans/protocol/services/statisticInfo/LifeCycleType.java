package com.sankuai.titans.protocol.services.statisticInfo;

/**
 * The kind of lifecycle call a plugin failed in, as a {@link PluginErrorInfo} records it. The
 * tree names no kinds, so none are listed here.
 */
public enum LifeCycleType {
}
