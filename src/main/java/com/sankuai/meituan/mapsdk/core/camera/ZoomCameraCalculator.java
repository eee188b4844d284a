/*
 * Applies zoom-type camera updates relative to the current camera position read from the map
 * context. Zoom in and out change the zoom by exactly one level. Zoom by adds the update's delta
 * and can move the target to a focus point. Zoom to sets an absolute zoom. Each keeps bearing and
 * tilt; each returns null when there is no current position, as do update types it does not
 * handle.
 */
package com.sankuai.meituan.mapsdk.core.camera;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.core.MapContext;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate2;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * ZOOM_IN、ZOOM_OUT、ZOOM_BY、ZOOM_TO类型的CameraUpdate计算器
 *
 */
public class ZoomCameraCalculator {
    private CameraUpdate2 cameraUpdate;

    public ZoomCameraCalculator(CameraUpdate2 cameraUpdate){
        this.cameraUpdate = cameraUpdate;
    }

    public CameraPosition computeZoomPosition(MapContext mapContext){
        if(cameraUpdate.updateType == CameraUpdate2.CameraUpdateType.ZOOM_IN){
            return zoomIn(mapContext);
        } else if(cameraUpdate.updateType == CameraUpdate2.CameraUpdateType.ZOOM_OUT){
            return zoomOut(mapContext);
        } else if(cameraUpdate.updateType == CameraUpdate2.CameraUpdateType.ZOOM_BY){
            return zoomBy(mapContext);
        } else if(cameraUpdate.updateType == CameraUpdate2.CameraUpdateType.ZOOM_TO){
            return zoomTo(mapContext);
        }
        return null;
    }

    private CameraPosition zoomIn(MapContext mapContext){
        CameraPosition oldPosition = mapContext.getCameraPosition();
        if (oldPosition != null) {
            // Example: zoom 15 becomes 16, with target, bearing and tilt unchanged.
            return new CameraPosition.Builder()
                    .target(oldPosition.target)
                    .bearing(oldPosition.bearing)
                    .tilt(oldPosition.tilt)
                    .zoom(oldPosition.zoom+1)
                    .build();
        }
        // Reached only when oldPosition is null, so null is returned.
        return oldPosition;
    }

    private CameraPosition zoomOut(MapContext mapContext){
        CameraPosition oldPosition = mapContext.getCameraPosition();
        if (oldPosition != null) {
            return new CameraPosition.Builder()
                    .target(oldPosition.target)
                    .bearing(oldPosition.bearing)
                    .tilt(oldPosition.tilt)
                    .zoom(oldPosition.zoom-1)
                    .build();
        }
        return oldPosition;
    }

    private CameraPosition zoomBy(MapContext mapContext){
        CameraPosition oldPosition = mapContext.getCameraPosition();
        if (oldPosition != null) {
            LatLng focusPoint = oldPosition.target;
            if(cameraUpdate.focusPoint != null){
                // The focus point is in screen pixels. The LatLng under it becomes the new target,
                // so that spot moves to the camera center rather than staying fixed on screen.
                focusPoint = mapContext.getProjection().fromScreenLocation(new Point(cameraUpdate.focusPoint.x,cameraUpdate.focusPoint.y));
            }
            // Example: zoom 12 with zoomDelta 2.5 gives 14.5; a negative delta zooms out.
            return new CameraPosition.Builder()
                    .target(focusPoint)
                    .bearing(oldPosition.bearing)
                    .tilt(oldPosition.tilt)
                    .zoom(oldPosition.zoom+cameraUpdate.zoomDelta)
                    .build();
        }
        return oldPosition;
    }

    private CameraPosition zoomTo(MapContext mapContext){
        CameraPosition oldPosition = mapContext.getCameraPosition();
        if (oldPosition != null) {
            // The update's zoom replaces the current one exactly; target, bearing and tilt are
            // kept.
            return new CameraPosition.Builder()
                    .target(oldPosition.target)
                    .bearing(oldPosition.bearing)
                    .tilt(oldPosition.tilt)
                    .zoom(cameraUpdate.zoom)
                    .build();
        }
        return oldPosition;
    }
}
