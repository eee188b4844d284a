package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * An overlay drawn along a list of points (a line or an outline).
 */
public interface PointListOverlay {

    List<LatLng> getPoints();
}
