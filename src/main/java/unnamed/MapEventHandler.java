/*
 * Receives map gestures and camera changes for one map view and routes them to the markers,
 * overlays and listeners kept in a MapOverlayRegistry. Each click handler looks up the element by
 * id, checks that it is enabled, calls the matching listener and returns true when it consumes the
 * click. Camera changes of some reasons move position-changed markers to the coordinate under
 * their stored pixel point, then redraw polylines and markers. Dragging is a sequence:
 * beginMarkerDrag sets flag on one marker, moveMarkerDrag moves the first flagged marker it finds,
 * and endMarkerDrag clears that flag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;

import com.sankuai.meituan.mapsdk.core.MapViewImpl;
import com.sankuai.meituan.mapsdk.core.b;
import com.sankuai.meituan.mapsdk.core.interfaces.OnMapChangedListener;
import com.sankuai.meituan.mapsdk.maps.d;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.sankuai.meituan.mapsdk.maps.MapConfig;

/**
 * <p>
 * 地图事件处理者
 */
public class MapEventHandler implements OnMapChangedListener {

    private final MapViewImpl mapView;
    private com.sankuai.meituan.mapsdk.maps.f infoWindowManager;
    /**
     * Maps a marker to its MapMarker2 and is read by onMarkerClick. getInfoWindowMap returns this
     * same map, so callers change it directly, and the ConcurrentHashMap lets them do so from
     * several threads.
     */
    private Map<MapMarker3, MapMarker2> infoWindowMap;
    private MapLayerManager mapRenderer;
    private EventDispatcher2 infoWindowHelper;
    /**
     * Registry shared with the renderer and dispatcher built in the constructor; every lookup by
     * element id goes through it.
     */
    private final MapOverlayRegistry markerManager;
    private d.n infoWindowListener;
    private d.m markerClickListener;
    private d.p overlayClickListener;
    private d.q markerPositionClickListener;
    private CameraPosition cameraPosition = null;
    private MapConfig mapConfig;


    public MapEventHandler(com.sankuai.meituan.mapsdk.core.a mapCore, MapViewImpl mapView, MapConfig mapConfig) {
        this.mapView = mapView;
        this.infoWindowManager = new com.sankuai.meituan.mapsdk.maps.f();
        this.infoWindowMap = new ConcurrentHashMap<>();
        this.mapRenderer = new MapLayerManager(mapView);
        this.infoWindowHelper = new EventDispatcher2(mapView);
        // The registry is built last because it takes the renderer and dispatcher created just
        // above.
        this.markerManager = new MapOverlayRegistry(mapView, this.mapRenderer, infoWindowHelper, mapCore);
        this.mapConfig = mapConfig;
    }

    // 派发infoWindow点击
    private void dispatchInfoWindowClick(d.e listener, MapMarker3 mtMarker, LatLng positionIn) {
        // Reports the click position relative to the top-left corner of the marker icon. For
        // example, a 40x20 icon with anchor (0.5, 1) at screen point (100, 200) has its top-left
        // corner at (80, 180), so a click at (95, 190) reports (40, 20, 15, 10).
        b mapImpl = mapView.getMap();
        // Width and height stay 0 when the icon has no bitmap, and the offset is then measured
        // from the marker's own screen point.
        int width = 0, height = 0;

        ProjectionHelper projectionHelper = null;
        if (mapImpl != null) {
            projectionHelper = mapView.getMap().c();
            if (projectionHelper != null) {
                Bitmap bmpMtm = mtMarker.getIcon().getBitmap();
                if (bmpMtm != null) {
                    width = bmpMtm.getWidth();
                    height = bmpMtm.getHeight();
                }

                Point mtMarkerPixel = projectionHelper.toScreenLocation(mtMarker.getPosition());
                Point mtAnchorPixel = new Point((int)(mtMarkerPixel.x - width * mtMarker.getAnchorU()),
                        (int)(mtMarkerPixel.y - height * mtMarker.getAnchorV()));  // anchor point

                Point viewClickPixel = projectionHelper.toScreenLocation(positionIn);  // click point
                listener.b(width, height, viewClickPixel.x - mtAnchorPixel.x, viewClickPixel.y - mtAnchorPixel.y);
                return;
            }
        }

        // Without a map or projection, the listener is still called, with all zeros.
        MtMapLogger.logWarning("dispatchInfowindowClick with null mapImpl or null projection");
        listener.b(0, 0, 0, 0);
    }

    // 刷新markers
    public void refreshMarkers() {
        // Hidden or pending markers are skipped and keep their last render until a later refresh.
        for (int i = 0; i < markerManager.getElements().size(); i++) {
            MapMarker3 marker = markerManager.elements.get(i);
            if (marker.isShown() && !marker.isPending()) {
                marker.refreshRenderer();
            }
        }
    }

    // 释放数据
    public void release() {
        // Empties both the registry's elements and its options store.
        markerManager.clearAll();
        markerManager.getOptions().clearAll();
    }

    @Override
    public void e(int reason, CameraPosition position) {
        // Only reasons 4, 5 and 6 trigger the update; every other camera change is ignored.
        if (reason == 6 || reason == 4 || reason == 5) {
            cameraPosition = position;
            List<MapMarker> markerList = markerManager.getElements();
            for (MapMarker i : markerList) {
                MapMarker3 mtMarker = (MapMarker3) i;
                // A marker flagged by isPositionChanged is moved to the coordinate now under its
                // stored pixel point. When P returns null, the marker keeps its old position.
                if (mtMarker.isPositionChanged()) {
                    int x = mtMarker.getPixelX();
                    int y = mtMarker.getPixelY();
                    PointF screenPt = new PointF(x, y);
                    LatLng geoPt = mapView.getRenderEngine().P(screenPt);
                    if (geoPt != null) {
                        mtMarker.updatePosition(geoPt);
                    }
                }
            }
            List<MapPolyline> polylineList = markerManager.getMarkers();
            for (MapPolyline polyline : polylineList) {
                // Each polyline gets updatePoints with its own current points and width.
                polyline.updatePoints(polyline.getPoints(), polyline.getWidth());
            }
            // Markers are refreshed last, after the positions above have been updated.
            refreshMarkers();
        }
    }

    // Marker 点击事件
    public boolean onMarkerClick(String elementId, LatLng position) {
        MapMarker3 mapMarker = this.markerManager.findElement(elementId);
        // 存在 Marker
        if (mapMarker != null) {
            // An external marker whose extra data is a MapView goes to the move listener, first
            // wrapped and then with the click offset. The click is consumed even when no helper or
            // listener exists.
            if (mapMarker.isExternal() && mapMarker.getExtraData() instanceof MapView) {
                if (infoWindowHelper != null) {
                    d.e listener = infoWindowHelper.getMoveListener();
                    if (listener != null) {
                        listener.a(new MarkerWrapper((MapView) mapMarker.getExtraData()));
                        dispatchInfoWindowClick(listener, mapMarker, position);
                    }
                }
                return true;
            }
            // 是否激活 Marker
            if (mapMarker.isEnabled() && (mapMarker.getScale() - 0f) > 0.0001) {
                MapMarker2 mapMarker2 = infoWindowMap.get(mapMarker);
                if (mapMarker2 != null) {
                    infoWindowManager.d(mapMarker2);
                }

                boolean processed = false;
                if (markerClickListener != null) {
                    HashMap<String, Object> argMap = new HashMap<>();
                    argMap.put("position", mapMarker.getPosition().toString());
                    MtMapLogger.logEvent("mtmapsdk_click_marker", argMap);
                    processed = markerClickListener.a(new MarkerWrapper(mapMarker));
                }
                // 不再响应 SDK 自带的事件
                if (markerClickListener != null && processed) {
                    return true;
                }
                if (mapMarker.isShown()) {
                    mapMarker.updateState();
                } else {
                    mapMarker.forceVisible();
                }

                return true;
            }
        }
        // Unknown ids, and disabled or zero-scale markers, return false.
        return false;
    }

    // 叠加层点击事件
    public boolean onOverlayClick(String elementId) {
        // Without a listener nothing happens, even for a known, enabled overlay. With one,
        // infoWindowManager.e() runs before the listener is told.
        if (overlayClickListener != null) {
            MarkerItem markerItem = markerManager.getOverlayItem(elementId);
            if (markerItem != null && markerItem.isEnabled()) {
                infoWindowManager.e();
                // 响应外部的事件
                overlayClickListener.a(new SourceHolder(markerItem));
                return true;
            }
        }
        return false;
    }


    // 覆盖物点击事件
    public boolean onMarkerPositionClick(String elementId, LatLng position) {
        // Same pattern as onOverlayClick but for tile overlays, which must also be visible; the
        // listener also receives the click position.
        if (markerPositionClickListener != null) {
            LatLngOverlay tileOverlay = markerManager.getTileOverlay(elementId);
            if (tileOverlay != null && tileOverlay.isEnabled() &&
                    tileOverlay.isVisible()) {
                infoWindowManager.f();
                // 响应外部的事件
                markerPositionClickListener.a(new ConfigHolder5(tileOverlay), position);
                return true;
            }
        }
        return false;
    }

    // 添加 Marker
    public synchronized MapView addMarker(MarkerOptions options) {
        // Both add methods are synchronized on this handler and give the new marker the registry.
        // addMarker differs from addMarkerSimple only by the extra true argument.
        MapMarker3 marker = new MapMarker3(markerManager, options,true);
        return marker;
    }

    public synchronized MapView addMarkerSimple(MarkerOptions options) {
        MapMarker3 marker = new MapMarker3(markerManager, options);
        return marker;
    }

    // 获取地图渲染管理类
    public MapLayerManager getMapRenderer() {
        return this.mapRenderer;
    }

    // 获取 InfoWindow 管理类
    public com.sankuai.meituan.mapsdk.maps.f getInfoWindowManager() {
        return this.infoWindowManager;
    }

    // 获取 InfoWindow 整个数组
    public Map<MapMarker3, MapMarker2> getInfoWindowMap() {
        return this.infoWindowMap;
    }

    // 获取范围内的 Marker 列表
    public List<MapMarker> getMarkersIn(LatLngBounds bounds) {
        // A null bounds gives an empty list rather than null, and every call returns a new list.
        List<MapMarker> markerList = new ArrayList<>();
        if (bounds != null) {
            List<MapMarker> list = markerManager.getElements();
            for (MapMarker marker : list) {
                if (bounds.contains(marker.getPosition())) {
                    markerList.add(marker);
                }
            }
        }
        return markerList;
    }

    /**
     * 开始拖动 marker。
     */
    public boolean beginMarkerDrag(String markerId) {
        MapMarker3 marker = markerManager.findElement(markerId);
        // A drag can start only on a marker that is size-locked and not position-changed. The
        // drag-start callback fires before flag is set.
        if (marker != null && marker.isSizeLocked() && !marker.isPositionChanged()) {
            if(infoWindowListener != null){
                infoWindowListener.c(new MarkerWrapper(marker));
            }
            // flag marks the dragged marker; moveMarkerDrag and endMarkerDrag find it by scanning
            // for this flag.
            marker.flag = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 结束拖动 marker。
     *
     * @return 有被拖动的目标
     */
    public boolean endMarkerDrag() {
        // Clears and reports only the first flagged marker found; returns false when no drag is
        // active.
        for (MapMarker i : markerManager.getElements()) {
            MapMarker mapMarker = i;
            MapMarker3 mtMarker = (MapMarker3) mapMarker;
            if (mtMarker.flag) {
                mtMarker.flag = false;
                if(infoWindowListener != null){
                    infoWindowListener.a(new MarkerWrapper(mapMarker));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 拖动 marker。
     */
    public boolean moveMarkerDrag(int x, int y) {
        // Moves the first flagged marker to the coordinate under (x, y). It returns true for a
        // flagged marker even when the point cannot be projected and nothing moves.
        for (MapMarker i : markerManager.getElements()) {
            MapMarker mapMarker = i;
            MapMarker3 mtMarker = (MapMarker3) mapMarker;
            if (mtMarker.flag) {
                PointF pt = new PointF(x, y);
                LatLng location = mapView.getRenderEngine().P(pt);
                if (location != null) {
                    mapMarker.setPosition(location);
                    if(infoWindowListener != null){
                        infoWindowListener.b(new MarkerWrapper(mapMarker));
                    }
                }
                return true;
            }
        }
        return false;
    }

    public void reset() {

    }
}
