/*
 * Turns position-type camera updates into a camera position. A full camera-position update is
 * returned exactly as stored. A latlng update is rebuilt around its target; the plain variant
 * first copies the current zoom into the update object. A negative zoom means the current camera's
 * zoom, bearing and tilt are reused. Any other update type yields null.
 */
package com.sankuai.meituan.mapsdk.core.camera;

import com.sankuai.meituan.mapsdk.core.MapContext;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil2;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate2;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * LatLng类型的CameraUpdate计算器
 *
 */
public class LatLngCameraCalculator {
    private CameraUpdate2 cameraUpdate;

    public LatLngCameraCalculator(CameraUpdate2 cameraUpdate){
        this.cameraUpdate = cameraUpdate;
    }

    public CameraPosition computeCameraPosition(MapContext mapContext){
        CameraUpdate2.CameraUpdateType updateType = cameraUpdate.updateType;
        if(updateType == CameraUpdate2.CameraUpdateType.NEW_CAMERA_POSITION
                || updateType == CameraUpdate2.CameraUpdateType.NEW_CAMERA_POSITION_WITH_PADDING){
            // The stored position is returned as is; no padding is applied here for the
            // with-padding variant.
            return getCameraPosition();
        } else if(updateType == CameraUpdate2.CameraUpdateType.NEW_LATLNG
                || updateType == CameraUpdate2.CameraUpdateType.NEW_LATLNG_ZOOM){
            if(updateType == CameraUpdate2.CameraUpdateType.NEW_LATLNG){
                CameraPosition currentPosition = mapContext.getCameraPosition();
                if(currentPosition != null){
                    // This writes into the shared update object, so reusing it later keeps this
                    // zoom. If the current position is null the zoom is left as stored.
                    cameraUpdate.zoom = currentPosition.zoom;
                }
            }
            return computeLatLngPosition(mapContext);
        }
        return null;
    }

    private CameraPosition getCameraPosition(){
        return cameraUpdate.cameraPosition;
    }

    private CameraPosition computeLatLngPosition(MapContext mapContext){
        LatLng target = cameraUpdate.latLng;
        if(target == null){
            return null;
        }
        double zoom = cameraUpdate.zoom;
        // With a zoom of zero or more, bearing and tilt are reset to 0, so a plain latlng move
        // keeps the zoom but drops any rotation or tilt.
        double bearing = 0;
        double tilt = 0;
        if(zoom < 0){
            CameraPosition oldCameraPosition = mapContext.getCameraPosition();
            if(oldCameraPosition != null) {
                zoom = oldCameraPosition.zoom;
                bearing = oldCameraPosition.bearing;
                tilt = oldCameraPosition.tilt;
            } else {
                // Without a current camera, zoom 10 is used with bearing and tilt left at 0.
                zoom = 10;
                LogUtil2.error("cameraPosition == null in changeLatLng");
            }
        }

        return new CameraPosition.Builder()
                .target(target)
                .bearing((float)bearing)
                .tilt((float)tilt)
                .zoom((float)zoom)
                .build();
    }
}
