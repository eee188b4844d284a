package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Collects the values of one camera change for CameraUpdateFactory; the last setter called decides
 * the kind of change.
 */
public class CameraUpdateParams {

    private final CameraUpdate2 values = new CameraUpdate2();

    public CameraUpdateParams setCameraPosition(CameraPosition cameraPosition) {
        values.updateType = CameraUpdate2.CameraUpdateType.NEW_CAMERA_POSITION;
        values.cameraPosition = cameraPosition;
        return this;
    }

    public CameraUpdateParams setLatLng(LatLng latLng) {
        values.updateType = CameraUpdate2.CameraUpdateType.NEW_LATLNG;
        values.latLng = latLng;
        return this;
    }

    CameraUpdate2 build() {
        return values;
    }
}
