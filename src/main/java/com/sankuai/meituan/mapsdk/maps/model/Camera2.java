/*
 * Wraps a MapCenterProvider and answers camera-position requests with the bounds returned by that
 * provider's getCenter.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapCenterProvider;

public class Camera2 {

    private MapCenterProvider delegate;

    public Camera2(MapCenterProvider delegate) {
        this.delegate = delegate;
    }

    public LatLngBounds getCameraPosition(){
        return this.delegate.getCenter();
    }
}
