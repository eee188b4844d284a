package com.sankuai.meituan.mapsdk.core;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.meituan.mtmap.rendersdk.style.source.GeoJsonSource;
import com.sankuai.meituan.mapsdk.api.MapViewOptions;
import com.sankuai.meituan.mapsdk.core.annotations.Marker;
import com.sankuai.meituan.mapsdk.core.annotations.MarkerManager;
import com.sankuai.meituan.mapsdk.core.interfaces.Annotation;
import com.sankuai.meituan.mapsdk.core.render.RenderEngine;
import com.sankuai.meituan.mapsdk.core.statistics.StatisticsReporter;
import com.sankuai.meituan.mapsdk.core.render.model.RenderLayer;
import com.sankuai.meituan.mapsdk.core.render.model.RenderModel;
import com.sankuai.meituan.mapsdk.mapcore.utils.DoublePoint;
import com.sankuai.meituan.mapsdk.mapcore.utils.MercatorProjection;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.BaseMap;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.MapConfig;
import com.sankuai.meituan.mapsdk.maps.MapDelegate;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapMarker;
import com.sankuai.meituan.mapsdk.maps.model.MapControllerProxy;
import com.sankuai.meituan.mapsdk.maps.model.Projection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.MapUiDelegate;
import unnamed.MarkerWrapper;
import unnamed.MtMapLogger;

/**
 * The map of one MapViewImpl as the SDK's Java side keeps it: the camera (the render engine's
 * while there is one), the canvas size and the projections, the UI controls, the gesture and camera
 * controller, the marker manager and the render layers and models. The native renderer is not part
 * of this build, so the render engine stand-in only keeps state.
 */
public class MapContext extends BaseMap implements MapUiDelegate {

    private final MapViewImpl mapView;
    private volatile CameraPosition cameraPosition;
    private final MapCanvas canvas = new MapCanvas(0, 0);
    private final ProjectionImpl projectionImpl;
    private final MapProjection projection;
    private final MapControls uiController;
    private final GestureHandler gestureDelegate;
    private final MarkerManager markerManager;
    private final StatisticsReporter statisticsReporter = new StatisticsReporter();
    private UiSettings uiSettings;
    private GeoJsonSource geojsonSource;
    // Whether UiSettings asked for the default UI settings (UiSettings always passes false).
    private volatile boolean uiDefaultsEnabled;
    // Marks the map interactive while a user action runs (the gesture handler starts and ends it).
    private final MapDelegate.MapActionListener gestureListener = new MapDelegate.MapActionListener() {
        @Override
        public void onActionStart() {
            setInteractive(true);
        }

        @Override
        public void onActionEnd() {
            setInteractive(false);
        }
    };

    // Render layers and models of this map by id.
    private final Map<String, RenderLayer> layers = new ConcurrentHashMap<>();
    private final Map<String, RenderModel> models = new ConcurrentHashMap<>();
    // The one layer and model all markers of this map share.
    private volatile RenderLayer sharedLayer;
    private volatile RenderModel sharedModel;

    // Messages of the map (gesture and click events) are handled on the main thread.
    private final Handler handler = new Handler(Looper.getMainLooper());
    // The zoom range of MapViewImpl.setZoomMode's default mode until the view sets its own.
    private float minZoom = 2;
    private float maxZoom = 19;
    // Style name -> style path registered with addStyle, and the style in use.
    private final Map<String, String> styles = new ConcurrentHashMap<>();
    private volatile String mapStyleName;
    // Whether the map view is started (onStart/onStop).
    private volatile boolean attached;

    public MapContext(MapViewImpl mapView) {
        this.mapView = mapView;
        this.projectionImpl = new ProjectionImpl(mapView);
        this.projection = new MapProjection(this, canvas, projectionImpl);
        this.uiController = new MapControls(this, mapView);
        this.gestureDelegate = new GestureHandler(mapView);
        this.gestureDelegate.setGestureConfig(uiController);
        this.markerManager = new MarkerManager(this, mapView, new MapConfig());
        mapView.addOnMapChange(uiController);
        mapView.addOnMapChange(gestureDelegate);
        mapView.addOnMapChange(markerManager);
    }

    public MapControls getUiController() {
        return uiController;
    }

    public GestureHandler getGestureDelegate() {
        return gestureDelegate;
    }

    /**
     * The gesture handler also moves the camera (zoom buttons, compass, moveCamera).
     */
    public GestureHandler getCameraController() {
        return gestureDelegate;
    }

    public MarkerManager getMarkerManager() {
        return markerManager;
    }

    public List<Marker> getMarkers() {
        return markerManager.getMarkers();
    }

    /**
     * Marker, line and polygon hits found by the gesture handler are dispatched by the marker
     * manager.
     */
    public MarkerManager getPicker() {
        return markerManager;
    }

    public StatisticsReporter getStatisticsReporter() {
        return statisticsReporter;
    }

    public MapDelegate.MapActionListener getGestureListener() {
        return gestureListener;
    }

    public Handler getHandler() {
        return handler;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public void addStyle(String name, String path) {
        if (name != null && path != null) {
            styles.put(name, path);
        }
    }

    /**
     * Switches to a style added with addStyle; the renderer stand-in draws nothing, so only the
     * name in use is kept.
     */
    public void setStyle(String name) {
        this.mapStyleName = name;
    }

    public String getMapStyleName() {
        return mapStyleName;
    }

    public void attach() {
        attached = true;
    }

    public void detach() {
        attached = false;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * Called when the surface changes size: the canvas takes the view's new size.
     */
    public void onSurfaceSizeChanged() {
        setCanvasSize(mapView.getMapWidth(), mapView.getMapHeight());
    }

    /**
     * Releases what the map holds: pending messages, layers, models and styles.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        styles.clear();
        clear();
    }

    @Override
    public CameraPosition getCameraPosition() {
        RenderEngine engine = mapView != null ? mapView.getRenderEngine() : null;
        if (engine != null && engine.getCameraPosition() != null) {
            return engine.getCameraPosition();
        }
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    @Override
    public MapProjection getProjection() {
        return projection;
    }

    @Override
    public Projection getProjectionInfo() {
        return new Projection(projectionImpl);
    }

    public float getRotation() {
        CameraPosition camera = getCameraPosition();
        return camera != null ? camera.bearing : 0f;
    }

    public float getTilt() {
        CameraPosition camera = getCameraPosition();
        return camera != null ? camera.tilt : 0f;
    }

    @Override
    public float getZoomLevel() {
        CameraPosition camera = getCameraPosition();
        return camera != null ? camera.zoom : 0f;
    }

    @Override
    public void scrollBy(float x, float y) {
        RenderEngine engine = mapView.getRenderEngine();
        if (engine != null) {
            engine.scrollBy(new PointF(x, y), 0);
        }
    }

    @Override
    public void moveBy(float x, float y) {
        scrollBy(x, y);
    }

    @Override
    public void moveCamera(CameraUpdate update, long duration, MapDelegate.MapActionListener listener) {
        gestureDelegate.moveCamera(this, update, duration, listener);
    }

    public void animateCamera(CameraUpdate update, long duration, MapDelegate.MapActionListener listener) {
        gestureDelegate.moveCamera(this, update, duration, listener);
    }

    /**
     * MarkerWrapper wraps the other marker form (unnamed.MapMarker); this map keeps none of those,
     * its markers are listed by getOverlays.
     */
    @Override
    public List<MarkerWrapper> getAnnotations() {
        return new ArrayList<>();
    }

    /**
     * All markers of this map.
     */
    @Override
    public List<MapControllerProxy> getOverlays() {
        List<MapControllerProxy> overlays = new ArrayList<>();
        for (MapMarker marker : new ArrayList<>(markerManager.getMarkers())) {
            overlays.add(new MapControllerProxy(marker));
        }
        return overlays;
    }

    @Override
    public void recycle() {
        markerManager.clear();
        release();
    }

    @Override
    public UiSettings getUiSettings() {
        if (uiSettings == null) {
            uiSettings = new UiSettings(this);
        }
        return uiSettings;
    }

    @Override
    public void setDefaultsEnabled(boolean enabled) {
        this.uiDefaultsEnabled = enabled;
    }

    /**
     * Applies the view's options: UI controls, the first camera and the style.
     */
    public void setOptions(MapViewOptions options) {
        uiController.initialize(options);
        gestureDelegate.applyOptions(options);
        if (options != null && options.getMapStyleName() != null) {
            setStyle(options.getMapStyleName());
        }
    }

    public void saveState(MapMemo memo) {
        uiController.saveState(memo);
        gestureDelegate.saveState(memo);
    }

    public void restoreState(MapMemo memo) {
        gestureDelegate.restoreState(memo);
        uiController.restoreState(memo);
    }

    public synchronized GeoJsonSource getGeojsonSource() {
        if (geojsonSource == null) {
            // This build's choice of source id.
            geojsonSource = new GeoJsonSource("mtmapsdk_geojson_source", null);
        }
        return geojsonSource;
    }

    public void onLocationButtonClick() {
        // This build's choice of event name.
        MtMapLogger.logEvent("mtmapsdk_click_location_button", null);
    }

    public void notifyIndoorEvent(String customerId, String eventType, int eventCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("eventType", eventType);
        params.put("eventCode", eventCode);
        // This build's choice of event name.
        MtMapLogger.logEvent("mtmapsdk_indoor_event", params);
    }

    /**
     * Called when the map view is laid out.
     */
    public void setCanvasSize(int width, int height) {
        canvas.setSize(width, height);
    }

    public CameraPosition calculateBoundsPosition(LatLngBounds bounds, int[] padding) {
        return calculateBoundsPosition(bounds, padding, false);
    }

    /**
     * Camera that shows the bounds inside the canvas less the padding (left, top, right, bottom),
     * keeping the current bearing and tilt. Returns null without bounds or before the canvas has a
     * size. isAnimation only tells whether the result is going to be animated to; the position is
     * the same.
     */
    public CameraPosition calculateBoundsPosition(LatLngBounds bounds, int[] padding, boolean isAnimation) {
        if (bounds == null || bounds.southwest == null || bounds.northeast == null) {
            return null;
        }
        int left = padding != null && padding.length > 0 ? padding[0] : 0;
        int top = padding != null && padding.length > 1 ? padding[1] : 0;
        int right = padding != null && padding.length > 2 ? padding[2] : 0;
        int bottom = padding != null && padding.length > 3 ? padding[3] : 0;
        double width = canvas.getWidth() - left - right;
        double height = canvas.getHeight() - top - bottom;
        if (width <= 0 || height <= 0) {
            return null;
        }
        MercatorProjection world0 = MapProjection.worldAt(0);
        DoublePoint sw = world0.toPoint(bounds.southwest);
        DoublePoint ne = world0.toPoint(bounds.northeast);
        double spanX = Math.abs(ne.x - sw.x);
        double spanY = Math.abs(sw.y - ne.y);
        double scale = Math.min(spanX > 0 ? width / spanX : Double.MAX_VALUE,
                spanY > 0 ? height / spanY : Double.MAX_VALUE);
        CameraPosition old = getCameraPosition();
        double zoom = scale == Double.MAX_VALUE ? (old != null ? old.zoom : 0) : Math.log(scale) / Math.log(2.0D);
        // The bounds' centre goes to the centre of the padded area.
        MercatorProjection world = MapProjection.worldAt(zoom);
        double size = world.worldSize / world0.worldSize;
        double centerX = (sw.x + ne.x) / 2.0D * size + (right - left) / 2.0D;
        double centerY = (sw.y + ne.y) / 2.0D * size + (bottom - top) / 2.0D;
        LatLng target = world.toLatLng(new DoublePoint(centerX, centerY));
        return new CameraPosition(target, (float) zoom, old != null ? old.tilt : 0f, old != null ? old.bearing : 0f);
    }

    /**
     * A new layer drawing the model, registered with this map (a null id gets a generated one).
     */
    public RenderLayer createLayer(String id, RenderModel model) {
        RenderLayer layer = new RenderLayer(id, model);
        layers.put(layer.getId(), layer);
        if (model != null) {
            models.put(model.getId(), model);
        }
        return layer;
    }

    public void removeLayer(RenderLayer layer) {
        if (layer != null) {
            layers.remove(layer.getId());
        }
    }

    public void removeModel(RenderModel model) {
        if (model != null) {
            models.remove(model.getId());
        }
    }

    /**
     * Forgets the layer the annotation draws through (an annotation's id is its layer's id).
     */
    public void removeAnnotation(Annotation annotation) {
        if (annotation != null && annotation.getId() != null) {
            layers.remove(annotation.getId());
        }
    }

    public RenderLayer getSharedLayer() {
        return sharedLayer;
    }

    public void setSharedLayer(RenderLayer sharedLayer) {
        this.sharedLayer = sharedLayer;
    }

    public RenderModel getSharedModel() {
        return sharedModel;
    }

    public void setSharedModel(RenderModel sharedModel) {
        this.sharedModel = sharedModel;
    }

    /**
     * Forgets every layer and model of this map, the shared marker ones included.
     */
    public void clear() {
        layers.clear();
        models.clear();
        sharedLayer = null;
        sharedModel = null;
    }
}
