/*
 * Keeps the Polygon passed to its constructor; no method here reads it back.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.Polygon;

public final class OverlayHolder {

    private Polygon delegate;

    /**
     * @hide
     */
    public OverlayHolder(Polygon delegate) {
        this.delegate = delegate;
    }
}
