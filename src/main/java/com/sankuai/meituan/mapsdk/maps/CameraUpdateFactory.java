/*
 * Builds camera updates: each factory method creates a fresh parameter object, sets a single
 * target (a full camera position or one coordinate) and wraps it in a new CameraUpdate, so calls
 * share no state.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public final class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.setCameraPosition(cameraPosition);
        return new CameraUpdate(params);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        CameraUpdateParams params = new CameraUpdateParams();
        params.setLatLng(latLng);
        return new CameraUpdate(params);
    }

}
