/*
 * Tracks the map's overlays in four concurrent maps keyed by overlay id, plus a separate list of
 * map elements. addOverlay picks the target map by runtime type, and removeOverlay drops an id
 * from all four. clearAll walks each map and removes each overlay. For a MapMarker entry it
 * instead tears down every element and the objects held by the options. After each map it calls
 * the controller's clearAll. Lookups find an element or marker item by id, or a tile overlay by
 * the id's prefix.
 */
package unnamed;

import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.core.MapViewImpl;
import com.sankuai.meituan.mapsdk.core.render.RenderEngine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 覆盖物容器
 */
@UiThread
final class MapOverlayRegistry {
    private final MapViewImpl mapView;
    private final RenderEngine renderEngine;
    private final com.sankuai.meituan.mapsdk.core.a options;
    private final MapLayerManager controller;
    private final EventDispatcher2 eventDispatcher;

    private final Map<String, Marker2> polygons = new ConcurrentHashMap<String, Marker2>();
    private final Map<String, ExtendedSearchApi> tileLayers = new ConcurrentHashMap<String, ExtendedSearchApi>();
    private final Map<String, MarkerOverlay2> markers = new ConcurrentHashMap<String, MarkerOverlay2>();
    private final Map<String, GroundOverlayLayer> groundOverlays = new ConcurrentHashMap<String, GroundOverlayLayer>();
    public volatile ConstantComparator mapConfig;
    /**
     * Iterated directly by findElement and as a copy during teardown; getElements hands out this
     * same list.
     */
    public volatile List<MapMarker3> elements = new ArrayList<MapMarker3>();

    MapOverlayRegistry(MapViewImpl mapView, MapLayerManager controller,
                           EventDispatcher2 eventDispatcher, com.sankuai.meituan.mapsdk.core.a options) {
        this.mapView = mapView;
        this.renderEngine = mapView.getRenderEngine();
        this.options = options;
        this.controller = controller;
        this.eventDispatcher = eventDispatcher;
    }

    private void clearOverlays(Map map) {
        if (!map.isEmpty()) {
            Set<String> sets = map.keySet();
            List<String> keySets = new ArrayList<String>();
            // Keys are copied first, because removeOverlay below deletes entries from these maps
            // during the loop.
            keySets.addAll(sets);
            for (String id : keySets) {
                Identifiable markerItem = (ProgressContract) map.get(id);
                if (markerItem != null) {
                    // Every MapMarker entry found triggers the element and options teardown below,
                    // not only the first one.
                    if (markerItem instanceof MapMarker) {
                        // 清除所有元素：内置元素销毁，其余移除
                        for (MapMarker3 marker : new ArrayList<MapMarker3>(elements)) {
                            if (marker.isBuiltIn()) {
                                marker.destroy();
                            } else {
                                marker.remove();
                            }
                        }

                        if (options.k() != null) {
                            options.g(options.k());
                            options.n(null);
                        }

                        if (options.j() != null) {
                            // Drops that overlay's id from all four maps before the options object
                            // is given it.
                            removeOverlay(options.j().d());
                            options.f(options.j());
                            options.m(null);
                        }
                    } else {
                        markerItem.remove();
                    }
                }
            }
        }
        // Runs even when the map is empty, so one clearAll makes four controller calls.
        controller.clearAll();
    }

    /**
     * 添加覆盖物
     */
    @UiThread
    void addOverlay(String id, ProgressContract object) {
        // If an object matches several of these types, the first branch wins and it is stored in
        // that map only.
        if (object instanceof Marker2) {
            polygons.put(id, (Marker2) object);
        } else if (object instanceof ExtendedSearchApi) {
            tileLayers.put(id, (ExtendedSearchApi) object);
        } else if (object instanceof MarkerOverlay2) {
            markers.put(id, (MarkerOverlay2) object);
        } else if (object instanceof GroundOverlayLayer) {
            groundOverlays.put(id, (GroundOverlayLayer) object);
        } else {
            // Any other type is rejected, so nothing outside the four types is ever stored.
            throw new IllegalStateException();
        }
    }

    @UiThread
    void clearAll() {
        clearOverlays(polygons);
        clearOverlays(tileLayers);
        clearOverlays(markers);
        clearOverlays(groundOverlays);
    }

    /**
     * Builds a new list holding only those entries of markers that are MapPolyline; other entries
     * are skipped.
     */
    Collection<MapPolyline> getMarkers() {
        List<MapPolyline> list = new ArrayList<MapPolyline>();
        for (String id: markers.keySet()) {
            Object object = markers.get(id);
            if (object instanceof MapPolyline) {
                list.add((MapPolyline) object);
            }
        }

        return list;
    }

    /**
     * Linear scan in list order; TextUtils.equals lets a null id match an element whose id is
     * null. Returns null when nothing matches.
     */
    MapMarker3 findElement(String id) {
        for (MapMarker3 marker : elements) {
            if (TextUtils.equals(marker.getId(), id)) {
                return marker;
            }
        }
        return null;
    }

    /**
     * Returns null when the id is absent or its overlay is not a MarkerItem.
     */
    public MarkerItem getOverlayItem(String id) {
        MarkerOverlay2 layer = null;
        if (markers.containsKey(id)) {
            layer = markers.get(id);
        }

        MarkerItem markerItem = null;
        if (layer != null && layer instanceof MarkerItem) {
            markerItem = (MarkerItem) layer;
        }

        return markerItem;
    }

    // 覆盖物id中"_"之前的部分为瓦片图层id
    public LatLngOverlay getTileOverlay(String id) {
        LatLngOverlay tileOverlay = null;
        // An id without an underscore yields null; "tiles_12_3" looks up "tiles", since indexOf
        // finds the first underscore.
        if (id.contains("_")) {
            String overlayId = id.substring(0, id.indexOf("_"));
            ExtendedSearchApi tile;
            if (tileLayers.containsKey(overlayId)) {
                tile = tileLayers.get(overlayId);
                if (tile instanceof LatLngOverlay) {
                    tileOverlay = (LatLngOverlay) tile;
                }
            }
        }

        return tileOverlay;
    }

    /**
     * Removes the id from every map, whichever holds it; an unknown id changes nothing.
     */
    void removeOverlay(String overlayId) {
        polygons.remove(overlayId);
        tileLayers.remove(overlayId);
        markers.remove(overlayId);
        groundOverlays.remove(overlayId);
    }

    MapLayerManager getController() {
        return controller;
    }

    EventDispatcher2 getEventDispatcher() {
        return eventDispatcher;
    }

    com.sankuai.meituan.mapsdk.core.a getOptions() {
        return options;
    }

    MapViewImpl getMapView() {
        return mapView;
    }

    Collection<MapMarker3> getElements() {
        // Returns the live list rather than a copy.
        return elements;
    }

    RenderEngine getRenderEngine() {
        return renderEngine;
    }
}
