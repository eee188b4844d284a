/*
 * Enumerates the two environments a build can target: release and stage.
 */
package com.sankuai.meituan.mapsdk.maps.model;

public enum BuildEnvironment {
    /**
     * 线上环境
     */
    RELEASE,
    /**
     * 线下环境
     */
    STAGE

}
