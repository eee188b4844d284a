package com.sankuai.meituan.mapsdk.core.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/**
 * Told by the map view of each change the renderer reports, with the camera at that moment.
 */
public interface OnMapChangedListener {

    void onMapChanged(int change, CameraPosition cameraPosition);
}
