/*
 * Keeps one overlay controller per overlay handle, created on first request as a bitmap or view
 * overlay depending on the handle. It also holds the info window adapter and listener that marker
 * code reads. deselectOthers walks the same map to close other info windows.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import com.sankuai.meituan.mapsdk.core.MapViewImpl;
import com.sankuai.meituan.mapsdk.core.interfaces.OverlayHandle;
import com.sankuai.meituan.mapsdk.maps.MapDelegate;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapMarker;

import java.util.HashMap;
import java.util.Map;

class OverlayRegistry {

    private MapViewImpl mapView;

    private Map<OverlayHandle, OverlayController> overlayMap = new HashMap<>();

    private MapDelegate.InfoWindowAdapter mapProvider;

    private MapDelegate.MapViewChangeListener infoWindowListener;

    private boolean singleSelect = false;

    OverlayRegistry(MapViewImpl mapView) {
        this.mapView = mapView;
    }

    public MapViewImpl getMapView() {
        return mapView;
    }

    MapDelegate.InfoWindowAdapter getProvider() {
        return mapProvider;
    }

    MapDelegate.MapViewChangeListener getInfoWindowListener() {
        return infoWindowListener;
    }

    /**
     * Returns the cached controller when present, so repeated calls for one handle share state
     * until removeOverlay drops it.
     */
    OverlayController getOrCreateOverlay(OverlayHandle overlayHandle) {
        OverlayController overlay = overlayMap.get(overlayHandle);
        if (overlay == null) {
            if (overlayHandle.isBitmap()) {
                overlay = new BitmapOverlay(overlayHandle, this);

            } else {
                overlay = new ViewOverlay(overlayHandle, this);
            }
            overlayMap.put(overlayHandle, overlay);
        }
        return overlay;
    }

    void removeOverlay(MapMarker mapMarker) {
        overlayMap.remove(mapMarker);
    }

    void deselectOthers(OverlayHandle overlayHandle) {
        // With singleSelect false, the default here, every other registered handle that is not
        // selected gets its info window hidden.
        if (!singleSelect) {
            for (OverlayHandle overlayHandle1 : overlayMap.keySet()) {
                if (overlayHandle != overlayHandle1 && !overlayHandle1.isSelected()) {
                    overlayHandle1.hideInfoWindow();
                }
            }
        }
    }
}
