/*
 * Keeps the Polyline passed to its constructor; no method here reads or changes it afterwards.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.Polyline;

public final class TileOverlayHolder {

    private Polyline delegate;

    /**
     * @hide
     */
    public TileOverlayHolder(Polyline delegate) {
        this.delegate = delegate;
    }
}
