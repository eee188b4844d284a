package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.MarkerWrapper;
import unnamed.ProjectionHelper;

/**
 * 定义的 Map 接口
 */

public interface IMTMap {

    CameraPosition getCameraPosition();

    List<MarkerWrapper> getAnnotations();

    ProjectionHelper getProjection();

    void moveBy(float x, float y);

    UiSettings getUiSettings();

    /**
     * Source retention drops this annotation at compile time, so reflection never sees it and it
     * only guides static checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MapStyleType {
    }
}
