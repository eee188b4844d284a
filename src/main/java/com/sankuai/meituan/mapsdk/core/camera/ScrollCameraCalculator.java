/*
 * Applies a scroll-by camera update by panning in screen pixels. It projects the current target to
 * the screen, adds the update's scrollX and scrollY, and projects back to a LatLng. Zoom, bearing
 * and tilt stay as they were, and any update type other than scroll-by yields null.
 */
package com.sankuai.meituan.mapsdk.core.camera;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.CameraUpdate2;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMTMap;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Projection;

/**
 * SCROLL_BY类型的CameraUpdate计算器
 *
 */
public class ScrollCameraCalculator {
    private CameraUpdate2 cameraUpdate;

    public ScrollCameraCalculator(CameraUpdate2 cameraUpdate){
        this.cameraUpdate = cameraUpdate;
    }

    public CameraPosition computeScrollPosition(IMTMap mtMap){
        if(cameraUpdate.updateType == CameraUpdate2.CameraUpdateType.SCROLL_BY){
            return applyScrollOffset(mtMap);
        }
        return null;
    }

    private CameraPosition applyScrollOffset(IMTMap mtMap){
        Projection projection = mtMap.getProjectionInfo();
        // Example: a target at screen (540, 960) with scroll (100, -50) becomes (640, 910), and
        // the LatLng under that pixel becomes the new target.
        Point point = projection.toScreenLocation(mtMap.getCameraPosition().target);
        point.x += cameraUpdate.scrollX;
        point.y += cameraUpdate.scrollY;
        LatLng target = projection.fromScreenLocation(point);
        CameraPosition oldPosition = mtMap.getCameraPosition();
        // If the shifted pixel cannot be turned back into a LatLng, the camera stays on its old
        // target.
        if (target == null) {
            target = oldPosition.target;
        }
        return new CameraPosition.Builder()
                            .target(target)
                            .bearing(oldPosition.bearing)
                            .tilt(oldPosition.tilt)
                            .zoom(oldPosition.zoom)
                            .build();
    }
}
