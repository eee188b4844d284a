package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.MapDelegate;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.MapControllerProxy;
import com.sankuai.meituan.mapsdk.maps.model.Projection;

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

    /**
     * The projection of the current camera, or null before the map is ready.
     */
    Projection getProjectionInfo();

    /**
     * Moves the camera by the given screen distance in pixels.
     */
    void scrollBy(float x, float y);

    float getZoomLevel();

    List<MapControllerProxy> getOverlays();

    /**
     * Releases the map; the instance is not used afterwards.
     */
    void recycle();

    void moveBy(float x, float y);

    void moveCamera(CameraUpdate update, long duration, MapDelegate.MapActionListener listener);

    UiSettings getUiSettings();

    /**
     * Source retention drops this annotation at compile time, so reflection never sees it and it
     * only guides static checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MapStyleType {
    }
}
