/*
 * Wraps a MapUiDelegate for the map's UI controls; constructing it immediately turns the
 * delegate's defaults off.
 */
package com.sankuai.meituan.mapsdk.maps;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.MapUiDelegate;

/**
 * 地图控件的管理
 */
public class UiSettings {
    /**
     * 地图作用类
     */
    private MapUiDelegate mapDelegate;

    /**
     * Source-retained annotation types with no members, visible only to tooling and not at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScalePosition {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ZoomPosition {
    }

    /**
     * logo位置
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogoPosition {

    }

    /**
     * @param mapDelegate 地图作用类
     */
    public UiSettings(MapUiDelegate mapDelegate) {
        // mapDelegate must be non-null, because applyDefaults on the next line dereferences it
        // immediately.
        this.mapDelegate = mapDelegate;

        applyDefaults(false);
    }

    /**
     * 设置是否应用默认属性
     *
     * @param isDefault 未使用，始终按false处理
     */
    @Deprecated
    public void applyDefaults(boolean isDefault) {
        mapDelegate.setDefaultsEnabled(false);
    }





}
