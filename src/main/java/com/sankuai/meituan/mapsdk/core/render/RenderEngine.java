package com.sankuai.meituan.mapsdk.core.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;

import com.meituan.mtmap.rendersdk.IZoomUtil;
import com.meituan.mtmap.rendersdk.MapObserver;
import com.sankuai.meituan.mapsdk.core.render.model.GeometryType;
import com.sankuai.meituan.mapsdk.mapcore.utils.DoublePoint;
import com.sankuai.meituan.mapsdk.mapcore.utils.MercatorProjection;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Java side of one map's render engine: the camera, and what the SDK has handed the renderer
 * (images, lines, feature properties and geometry, pause state and surface size). The native
 * renderer that draws from it is not part of this build: nothing is drawn, camera moves take
 * effect at once (no animation), no rendered feature is ever found by a query, and screen/LatLng
 * conversions use the Web-Mercator plane at the camera's zoom (256-pixel world at zoom 0,
 * bearing and tilt not applied), as MapProjection does.
 */
public class RenderEngine {

    private final Context context;
    private final MapObserver observer;
    private final IZoomUtil zoomUtil;

    private volatile boolean paused;
    private volatile boolean released;
    private volatile int width;
    private volatile int height;

    private volatile CameraPosition camera;
    private volatile PointF pivot;
    private volatile LatLngBounds limitBounds;

    private final Map<String, Bitmap> images = new ConcurrentHashMap<>();
    private final Map<Long, Line> lines = new ConcurrentHashMap<>();
    private final Map<String, Object> featureValues = new ConcurrentHashMap<>();

    public RenderEngine(Context context, MapObserver observer, IZoomUtil zoomUtil) {
        this.context = context;
        this.observer = observer;
        this.zoomUtil = zoomUtil;
    }

    public void release() {
        released = true;
        images.clear();
        lines.clear();
        featureValues.clear();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void addImage(String id, Bitmap bitmap) {
        if (released || id == null || bitmap == null) {
            return;
        }
        images.put(id, bitmap);
    }

    public void removeImage(String id) {
        if (id != null) {
            images.remove(id);
        }
    }

    // ---- lines, by native id ----

    public void setLinePoints(long lineId, int index, List<LatLng> points) {
        line(lineId).points = points;
    }

    public void setLineWidth(long lineId, float width) {
        line(lineId).width = width;
    }

    public void setLineVisible(long lineId, boolean visible) {
        line(lineId).visible = visible;
    }

    public void setLineScale(long lineId, float scale, int order) {
        Line line = line(lineId);
        line.scale = scale;
        line.order = order;
    }

    public void setLineProperty(long lineId, int property, float value) {
        line(lineId).properties.put(property, value);
    }

    public void removeLine(long lineId) {
        lines.remove(lineId);
    }

    // ---- feature properties, by feature id and layer index ----

    public void setFloatProperty(long featureId, int layerIndex, String key, float value) {
        putFeatureValue(featureId, layerIndex, key, value);
    }

    public void setStringProperty(long featureId, int layerIndex, String key, String value) {
        putFeatureValue(featureId, layerIndex, key, value);
    }

    public void setBooleanProperty(long featureId, int layerIndex, String key, boolean value) {
        putFeatureValue(featureId, layerIndex, key, value);
    }

    public void setDoubleArrayProperty(long featureId, int layerIndex, String key, double[] value) {
        putFeatureValue(featureId, layerIndex, key, value);
    }

    public void setGeometry(long featureId, int layerIndex, GeometryType type, LatLng point) {
        putFeatureValue(featureId, layerIndex, "geometry", point);
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public double getZoom() {
        CameraPosition c = camera;
        return c != null ? c.zoom : 0;
    }

    public double getTilt() {
        CameraPosition c = camera;
        return c != null ? c.tilt : 0;
    }

    public double getBearing() {
        CameraPosition c = camera;
        return c != null ? c.bearing : 0;
    }

    /**
     * Moves the camera; a null target keeps the current one. The duration is not used: there is
     * no animation, the camera is where it was asked to be at once.
     */
    public void moveTo(CameraPosition position, int duration) {
        moveTo(position, null, duration);
    }

    /**
     * As moveTo, with the target placed at the centre of the view less the padding (left, top,
     * right, bottom).
     */
    public void moveTo(CameraPosition position, float[] padding, int duration) {
        if (position == null || released) {
            return;
        }
        CameraPosition old = camera;
        LatLng target = position.target != null ? position.target : (old != null ? old.target : null);
        if (target != null && padding != null && padding.length >= 4) {
            MercatorProjection world = worldAt(position.zoom);
            DoublePoint p = world.toPoint(target);
            // The padded area's centre is ((r - l) / 2, (b - t) / 2) off the view centre.
            target = world.toLatLng(new DoublePoint(p.x + (padding[2] - padding[0]) / 2.0D,
                    p.y + (padding[3] - padding[1]) / 2.0D));
        }
        camera = new CameraPosition(clampToLimit(target), position.zoom, position.tilt, position.bearing);
        if (observer != null) {
            observer.onUpdate();
        }
    }

    /**
     * Moves the view by the screen offset (the map follows a finger moved by it). Immediate, as
     * moveTo.
     */
    public void scrollBy(PointF offset, int duration) {
        CameraPosition c = camera;
        if (offset == null || c == null || c.target == null) {
            return;
        }
        MercatorProjection world = worldAt(c.zoom);
        DoublePoint p = world.toPoint(c.target);
        LatLng target = world.toLatLng(new DoublePoint(p.x - offset.x, p.y - offset.y));
        moveTo(new CameraPosition(target, c.zoom, c.tilt, c.bearing), duration);
    }

    /**
     * Moves are immediate, so no animation is ever running.
     */
    public void cancelAnimation() {
    }

    /**
     * Keeps the camera target inside the bounds; null lifts the limit.
     */
    public void setLimitBounds(LatLngBounds bounds) {
        this.limitBounds = bounds;
    }

    /**
     * Screen point the camera turns and zooms around; null for the view centre. The second
     * argument tells whether the change is animated, which makes no difference here.
     */
    public void setPivot(PointF pivot, boolean animated) {
        this.pivot = pivot;
    }

    public PointF getScreenCenter() {
        return pivot;
    }

    /**
     * The pivot, under the name the zoom controls read (null: use the view centre).
     */
    public PointF getCenterPoint() {
        return pivot;
    }

    public PointF getZoomPivot() {
        return pivot;
    }

    // ---- projection ----

    public LatLng fromScreenLocation(Point point) {
        return point == null ? null : toLatLng(new PointF(point.x, point.y));
    }

    public LatLng toLatLng(PointF point) {
        CameraPosition c = camera;
        if (point == null || c == null || c.target == null) {
            return null;
        }
        MercatorProjection world = worldAt(c.zoom);
        DoublePoint center = world.toPoint(c.target);
        return world.toLatLng(new DoublePoint(center.x + point.x - width / 2.0D, center.y + point.y - height / 2.0D));
    }

    public Point toScreenPoint(LatLng latLng) {
        CameraPosition c = camera;
        if (latLng == null || c == null || c.target == null) {
            return null;
        }
        MercatorProjection world = worldAt(c.zoom);
        DoublePoint center = world.toPoint(c.target);
        DoublePoint p = world.toPoint(latLng);
        return new Point((int) Math.round(p.x - center.x + width / 2.0D), (int) Math.round(p.y - center.y + height / 2.0D));
    }

    /**
     * Ground metres per screen pixel at the latitude and zoom (Web Mercator, 256-pixel tiles).
     */
    public double metersPerPixel(double latitude, double zoom) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * 6378137.0D / (256.0D * Math.pow(2.0D, zoom));
    }

    // ---- rendered feature queries ----

    /**
     * Handle of the rendered features in the screen rectangle: -1, none (nothing is rendered).
     */
    public long queryFeatures(float left, float top, float right, float bottom) {
        return -1L;
    }

    public int featureCount(long query) {
        return 0;
    }

    public String featureProperty(long query, int index, String key) {
        return null;
    }

    public double featureDouble(long query, int index, String key) {
        return 0;
    }

    public GeometryType featureType(long query, int index) {
        return null;
    }

    public void releaseQuery(long query) {
    }

    private static MercatorProjection worldAt(double zoom) {
        return new MercatorProjection(256.0D * Math.pow(2.0D, zoom));
    }

    private LatLng clampToLimit(LatLng target) {
        LatLngBounds bounds = limitBounds;
        if (target == null || bounds == null || bounds.southwest == null || bounds.northeast == null) {
            return target;
        }
        double lat = Math.max(bounds.southwest.latitude, Math.min(bounds.northeast.latitude, target.latitude));
        double lng = Math.max(bounds.southwest.longitude, Math.min(bounds.northeast.longitude, target.longitude));
        return lat == target.latitude && lng == target.longitude ? target : new LatLng(lat, lng);
    }

    private Line line(long lineId) {
        Line line = lines.get(lineId);
        if (line == null) {
            line = new Line();
            lines.put(lineId, line);
        }
        return line;
    }

    private void putFeatureValue(long featureId, int layerIndex, String key, Object value) {
        if (released || key == null || value == null) {
            return;
        }
        featureValues.put(featureId + "/" + layerIndex + "/" + key, value);
    }

    private static final class Line {
        List<LatLng> points;
        float width;
        boolean visible = true;
        float scale;
        int order;
        final Map<Integer, Float> properties = new ConcurrentHashMap<>();
    }
}
