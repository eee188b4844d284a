/*
 * Keeps a registry of annotations by layer id, split into four concurrent maps by which layer
 * interface each annotation implements, and holds the list of Marker overlays. BaseAnnotation
 * registers itself here when it builds its own layers, and it unregisters in destroy, so the maps
 * follow the live annotations. clearAll tears everything down: markers are released through the
 * shared layer and model held on the MapContext, other annotations destroy themselves, and
 * listenerHub is cleared. The lookup methods turn ids back into typed annotations, and the getters
 * give annotations access to the map view, render engine and context.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.core.MapContext;
import com.sankuai.meituan.mapsdk.core.MapViewImpl;
import com.sankuai.meituan.mapsdk.core.interfaces.Annotation;
import com.sankuai.meituan.mapsdk.core.interfaces.MarkerLayer;
import com.sankuai.meituan.mapsdk.core.interfaces.NodeLayer;
import com.sankuai.meituan.mapsdk.core.interfaces.OverlayLayer;
import com.sankuai.meituan.mapsdk.core.interfaces.PathLayer;
import com.sankuai.meituan.mapsdk.core.render.RenderEngine;
import com.sankuai.meituan.mapsdk.core.utils.ModelComparator;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class AnnotationManager {
    /**
     * Registries keyed by layer id. ConcurrentHashMap allows reads and removals during iteration
     * without external locking.
     */
    private final Map<String, NodeLayer> nodeLayers = new ConcurrentHashMap<>();
    private final Map<String, MarkerLayer> markerLayers = new ConcurrentHashMap<>();
    private final Map<String, PathLayer> pathLayers = new ConcurrentHashMap<>();
    private final Map<String, OverlayLayer> overlayLayers = new ConcurrentHashMap<>();
    /**
     * clearMap iterates over a snapshot copy of this list, so the loop is unaffected if detach or
     * destroy changes it.
     */
    public volatile List<Marker> overlays = new ArrayList();
    private final RenderEngine renderEngine;
    private final MapViewImpl mapView;
    private final MapContext mapContext;
    private final OverlayRefCounter listenerHub;
    private final OverlayRegistry factory;
    public volatile ModelComparator renderTimer;

    /**
     * The render engine is read from the map view once here, and getRenderEngine always returns
     * this cached instance.
     */
    AnnotationManager(MapViewImpl mapView, OverlayRefCounter listenerHub, OverlayRegistry factory, MapContext mapContext) {
        this.mapView = mapView;
        this.renderEngine = mapView.getRenderEngine();
        this.mapContext = mapContext;
        this.listenerHub = listenerHub;
        this.factory = factory;
    }

    MapViewImpl getMapView() {
        return this.mapView;
    }

    RenderEngine getRenderEngine() {
        return this.renderEngine;
    }

    MapContext getMapContext() {
        return this.mapContext;
    }

    OverlayRefCounter getListenerHub() {
        return this.listenerHub;
    }

    OverlayRegistry getFactory() {
        return this.factory;
    }

    /**
     * The annotation goes into exactly one map, tested in the order NodeLayer, MarkerLayer,
     * PathLayer, OverlayLayer, so one implementing several of these lands in the first match. Any
     * other type throws IllegalStateException. Registering an id that is already present replaces
     * the earlier entry in that map.
     */
    void register(String id, Annotation annotation) {
        if (annotation instanceof NodeLayer) {
            this.nodeLayers.put(id, (NodeLayer)annotation);
        } else if (annotation instanceof MarkerLayer) {
            this.markerLayers.put(id, (MarkerLayer)annotation);
        } else if (annotation instanceof PathLayer) {
            this.pathLayers.put(id, (PathLayer)annotation);
        } else {
            if (!(annotation instanceof OverlayLayer)) {
                throw new IllegalStateException();
            }

            this.overlayLayers.put(id, (OverlayLayer)annotation);
        }

    }

    /**
     * Removes the id from all four maps, so callers need not know which map holds it; an absent id
     * leaves the maps unchanged.
     */
    void unregister(String id) {
        this.nodeLayers.remove(id);
        this.markerLayers.remove(id);
        this.pathLayers.remove(id);
        this.overlayLayers.remove(id);
    }

    /**
     * listenerHub.removeAll runs at the end of each of the four clearMap calls, empty maps
     * included.
     */
    void clearAll() {
        this.clearMap(this.nodeLayers);
        this.clearMap(this.markerLayers);
        this.clearMap(this.pathLayers);
        this.clearMap(this.overlayLayers);
    }

    /**
     * Entries are not removed here directly; they leave the map when destroy or unregister runs
     * for them during the loop.
     */
    private void clearMap(Map<String, ?> map) {
        if (!map.isEmpty()) {
            Set<String> ids = map.keySet();
            // Keys are copied first because destroy and unregister remove entries from this same
            // map while the loop runs.
            List<String> idList = new ArrayList();
            idList.addAll(ids);
            for (String id : idList) {
                Annotation item = (Annotation)map.get(id);
                // Null when an earlier step of this loop already unregistered the id, as happens
                // to the shared marker layer.
                if (item != null) {
                    // markers share one layer and model, which are released here
                    if (item instanceof MapMarker) {
                        // Each overlay is detached if attached, otherwise destroyed. This branch
                        // runs for each MapMarker entry, but after the first pass the shared model
                        // and layer are null, so later passes skip those steps.
                        for (Marker overlay : new ArrayList<>(this.overlays)) {
                            if (overlay.isAttached()) {
                                overlay.detach();
                            } else {
                                overlay.destroy();
                            }
                        }

                        if (this.mapContext.getSharedModel() != null) {
                            this.mapContext.removeModel(this.mapContext.getSharedModel());
                            this.mapContext.setSharedModel(null);
                        }

                        if (this.mapContext.getSharedLayer() != null) {
                            // Unregistering before removal means a later iteration that reaches
                            // this id gets null and skips it.
                            this.unregister(this.mapContext.getSharedLayer().getId());
                            this.mapContext.removeLayer(this.mapContext.getSharedLayer());
                            this.mapContext.setSharedLayer(null);
                        }
                    } else {
                        item.destroy();
                    }
                }
            }
        }

        this.listenerHub.removeAll();
    }

    Collection<Marker> getOverlays() {
        return this.overlays;
    }

    /**
     * Linear scan that returns the first marker with a matching id, or null; TextUtils.equals
     * treats two nulls as equal.
     */
    Marker findOverlay(String markerId) {
        for (Marker marker : this.overlays) {
            if (TextUtils.equals(marker.getId(), markerId)) {
                return marker;
            }
        }

        return null;
    }

    public Polygon getMarkerLayer(String id) {
        // the owning marker layer id is the part before the first '_'
        if (id.contains("_")) {
            // For example, id "12_3" looks up key "12". An id without '_' returns null without a
            // lookup, as does a key that maps to a MarkerLayer that is not a Polygon.
            String key = id.substring(0, id.indexOf("_"));
            MarkerLayer markerLayer = (MarkerLayer)this.markerLayers.get(key);
            if (markerLayer instanceof Polygon) {
                return (Polygon)markerLayer;
            }
        }

        return null;
    }

    /**
     * Exact-id lookup; null when the id is absent or its layer is not an InfoWindow.
     */
    public InfoWindow getPathLayer(String id) {
        PathLayer layer = (PathLayer)this.pathLayers.get(id);
        return layer instanceof InfoWindow ? (InfoWindow)layer : null;
    }

    /**
     * Builds a new list on each call, keeping only Polyline entries. If an entry is removed
     * between keySet and get, get returns null and the instanceof check drops it.
     */
    Collection<Polyline> getPathLayers() {
        List<Polyline> lines = new ArrayList();
        for (String key : this.pathLayers.keySet()) {
            Object line = this.pathLayers.get(key);
            if (line instanceof Polyline) {
                lines.add((Polyline)line);
            }
        }

        return lines;
    }
}
