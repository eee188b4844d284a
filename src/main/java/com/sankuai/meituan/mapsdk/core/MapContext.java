package com.sankuai.meituan.mapsdk.core;

import com.sankuai.meituan.mapsdk.core.interfaces.Annotation;
import com.sankuai.meituan.mapsdk.core.render.model.RenderLayer;
import com.sankuai.meituan.mapsdk.core.render.model.RenderModel;
import com.sankuai.meituan.mapsdk.mapcore.utils.DoublePoint;
import com.sankuai.meituan.mapsdk.mapcore.utils.MercatorProjection;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State of one map as the SDK's Java side keeps it: the current camera, the canvas size and the
 * projection between them. The native renderer is not part of this build, so this context is the
 * only holder of the camera; camera calculators read it and the result is written back with
 * setCameraPosition.
 */
public class MapContext {

    private volatile CameraPosition cameraPosition;
    private final MapCanvas canvas = new MapCanvas(0, 0);
    private final MapProjection projection = new MapProjection(this, canvas);

    // Render layers and models of this map by id.
    private final Map<String, RenderLayer> layers = new ConcurrentHashMap<>();
    private final Map<String, RenderModel> models = new ConcurrentHashMap<>();
    // The one layer and model all markers of this map share.
    private volatile RenderLayer sharedLayer;
    private volatile RenderModel sharedModel;

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public MapProjection getProjection() {
        return projection;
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
        CameraPosition old = cameraPosition;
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
