/*
 * Turns a bounds-type camera update into a camera position by passing the update's bounds and
 * paddings to the map context's bounds fit. Plain and rect bounds updates use the four paddings
 * directly. The pixel-size variant widens the paddings so the bounds fit a centered box of the
 * requested width and height. Any other update type yields null.
 */
package com.sankuai.meituan.mapsdk.core.camera;

import com.sankuai.meituan.mapsdk.core.MapCanvas;
import com.sankuai.meituan.mapsdk.core.MapContext;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate2;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/**
 * LatLngBounds类型的CameraUpdate计算器
 *
 */
public class BoundsCameraCalculator {
    private CameraUpdate2 cameraUpdate;

    public BoundsCameraCalculator(CameraUpdate2 cameraUpdate){
        this.cameraUpdate = cameraUpdate;
    }

    public CameraPosition computeCameraPosition(MapContext mapContext){
        CameraUpdate2.CameraUpdateType updateType = cameraUpdate.updateType;
        if(updateType == CameraUpdate2.CameraUpdateType.NEW_LATLNG_BOUNDS
                || updateType == CameraUpdate2.CameraUpdateType.NEW_LATLNG_BOUNDS_RECT){
            // Uses the overload that takes an animation flag, always passing true here.
            return computeBoundsPosition(mapContext, true);
        } else if(updateType == CameraUpdate2.CameraUpdateType.NEW_LATLNG_BOUNDS_WITH_PIXEL){
            return computeBoundsWithPadding(mapContext);
        }
        return null;
    }

    private CameraPosition computeBoundsPosition(MapContext mapContext, boolean isAnimation){
        CameraPosition position = mapContext.calculateBoundsPosition(cameraUpdate.bounds, new int[]{cameraUpdate.paddingLeft, cameraUpdate.paddingTop, cameraUpdate.paddingRight, cameraUpdate.paddingBottom}, isAnimation);
        return position;
    }

    /**
     * The box size comes from boundsWidth and boundsHeight; the map size is read from the
     * projection's canvas and truncated to ints.
     */
    private CameraPosition computeBoundsWithPadding(MapContext mapContext){
        int expectedWidth = cameraUpdate.boundsWidth;
        int expectedHeight = cameraUpdate.boundsHeight;

        MapCanvas canvas = (MapCanvas) mapContext.getProjection().getCanvas();
        int mapWidth = (int) canvas.getWidth();
        int mapHeight = (int) canvas.getHeight();

        // The box is applied only when it is positive and strictly smaller than the map on both
        // axes; otherwise the plain paddings are used.
        if(expectedWidth > 0 && expectedHeight > 0 && expectedWidth < mapWidth && expectedHeight < mapHeight) {
            // Half of the spare space goes to each side, with integer division rounding down.
            // Example: map 1080x1920 and box 800x1200 add 140 left and right and 360 top and
            // bottom.
            int checkPadLeft = (mapWidth - expectedWidth) / 2;
            int checkPadTop = (mapHeight - expectedHeight) / 2;

            CameraPosition position = mapContext.calculateBoundsPosition(cameraUpdate.bounds, new int[] {cameraUpdate.paddingLeft + checkPadLeft,
                    cameraUpdate.paddingTop + checkPadTop, cameraUpdate.paddingRight + checkPadLeft,
                    cameraUpdate.paddingBottom + checkPadTop});
            return position;
        } else {
            return mapContext.calculateBoundsPosition(cameraUpdate.bounds, new int[]{cameraUpdate.paddingLeft, cameraUpdate.paddingTop, cameraUpdate.paddingRight, cameraUpdate.paddingBottom});
        }
    }
}
