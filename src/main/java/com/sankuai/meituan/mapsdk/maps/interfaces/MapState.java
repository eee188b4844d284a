/*
 * Read-only view of a map's camera, zoom limits, visible region, pixel size, and left and top
 * padding.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public interface MapState {

    CameraPosition getCameraPosition();

    float getMinZoomLevel();

    float getMaxZoomLevel();

    LatLngBounds getVisibleRegion();

    int getWidth();

    int getHeight();

    int getPaddingLeft();

    int getPaddingTop();

}
