/*
 * Supplies a LatLngBounds value through its getCenter method.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public interface MapCenterProvider {

    LatLngBounds getCenter();
}
