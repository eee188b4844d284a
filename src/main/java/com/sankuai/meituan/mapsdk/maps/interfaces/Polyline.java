/*
 * Map element that also exposes its ordered list of LatLng points.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public interface Polyline extends MapElement {

    List<LatLng> getPoints();

}
