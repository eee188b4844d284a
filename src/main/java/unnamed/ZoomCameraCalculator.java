/*
 * Computes the next map camera for a zoom request. calculate picks one of four modes from
 * ZoomParams, and each mode builds a new CameraPosition from the map's current one. Bearing and
 * tilt are kept; only the zoom changes, plus the target for ZOOM_BY with a focus point. No zoom
 * bounds are applied here.
 */
package unnamed;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.core.MapStatus;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class ZoomCameraCalculator {
    private ZoomParams zoomParams;

    public ZoomCameraCalculator(ZoomParams zoomParams2) {
        this.zoomParams = zoomParams2;
    }

    public CameraPosition calculate(MapStatus status) {
        ZoomParams.Mode mode = this.zoomParams.mode;
        // Stays null when the mode matches none of the four branches, for example a null mode.
        CameraPosition cameraPosition = null;
        if (mode == ZoomParams.Mode.ZOOM_IN) {
            cameraPosition = computeZoomIn(status);
        } else if (mode == ZoomParams.Mode.ZOOM_OUT) {
            cameraPosition = computeZoomOut(status);
        } else if (mode == ZoomParams.Mode.ZOOM_BY) {
            cameraPosition = computeZoomBy(status);
        } else if (mode == ZoomParams.Mode.ZOOM_TO) {
            cameraPosition = computeZoomTo(status);
        }
        return cameraPosition;
    }

    private CameraPosition computeZoomIn(MapStatus status) {
        CameraPosition cameraPosition = status.getCameraPosition();
        // Without a current camera there is nothing to adjust, so null goes back to the caller.
        if (cameraPosition == null) {
            return cameraPosition;
        }
        // Zooms in by one level; for example, 15 becomes 16.
        return new CameraPosition.Builder().target(cameraPosition.target).bearing(cameraPosition.bearing).tilt(cameraPosition.tilt).zoom(cameraPosition.zoom + 1.0f).build();
    }

    private CameraPosition computeZoomOut(MapStatus status) {
        CameraPosition cameraPosition = status.getCameraPosition();
        if (cameraPosition == null) {
            return cameraPosition;
        }
        return new CameraPosition.Builder().target(cameraPosition.target).bearing(cameraPosition.bearing).tilt(cameraPosition.tilt).zoom(cameraPosition.zoom - 1.0f).build();
    }

    private CameraPosition computeZoomBy(MapStatus status) {
        CameraPosition cameraPosition = status.getCameraPosition();
        if (cameraPosition == null) {
            return cameraPosition;
        }
        LatLng targetLatLng = cameraPosition.target;
        Point point = this.zoomParams.focusPoint;
        if (point != null) {
            // The focus point's screen pixel is converted to a coordinate through the current
            // projection and becomes the new target, so the camera recentres on that point.
            targetLatLng = status.getProjection().fromScreenLocation(new Point(point.x, point.y));
        }
        // zoomDelta may be negative; for example, 12 with a delta of -2.5 gives 9.5.
        return new CameraPosition.Builder().target(targetLatLng).bearing(cameraPosition.bearing).tilt(cameraPosition.tilt).zoom(cameraPosition.zoom + this.zoomParams.zoomDelta).build();
    }

    private CameraPosition computeZoomTo(MapStatus status) {
        CameraPosition cameraPosition = status.getCameraPosition();
        if (cameraPosition == null) {
            return cameraPosition;
        }
        // The current zoom is ignored, and targetZoom replaces it outright.
        return new CameraPosition.Builder().target(cameraPosition.target).bearing(cameraPosition.bearing).tilt(cameraPosition.tilt).zoom(this.zoomParams.targetZoom).build();
    }
}
