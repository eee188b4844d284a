/*
 * Converts between LatLng coordinates and screen Points in both directions. getProjection also
 * returns a Camera2 value.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.model.Camera2;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public interface Projection {

    Point toScreenLocation(LatLng latLng);

    LatLng fromScreenLocation(Point locate);

    Camera2 getProjection();
}
