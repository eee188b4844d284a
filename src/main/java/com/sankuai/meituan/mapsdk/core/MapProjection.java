package com.sankuai.meituan.mapsdk.core;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.mapcore.utils.DoublePoint;
import com.sankuai.meituan.mapsdk.mapcore.utils.MercatorProjection;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import unnamed.ProjectionDelegate;
import unnamed.ProjectionHelper;

/**
 * Converts between screen pixels and LatLng for the map context's current camera and canvas. The
 * world is a Web-Mercator square of 256 * 2^zoom pixels; the camera target sits at the canvas
 * centre. Bearing and tilt are not applied. As the map's ProjectionHelper (IMTMap.getProjection), its
 * other lookups (pointToLatLng, getMapRegion) go through the render engine's ProjectionImpl.
 */
public class MapProjection extends ProjectionHelper {

    /** Pixel size of the world at zoom 0. */
    static final double TILE_SIZE = 256.0D;

    private final MapContext mapContext;
    private final MapCanvas canvas;

    MapProjection(MapContext mapContext, MapCanvas canvas, ProjectionDelegate delegate) {
        super(delegate);
        this.mapContext = mapContext;
        this.canvas = canvas;
    }

    public MapCanvas getCanvas() {
        return canvas;
    }

    static MercatorProjection worldAt(double zoom) {
        return new MercatorProjection(TILE_SIZE * Math.pow(2.0D, zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = mapContext.getCameraPosition();
        if (point == null || camera == null || camera.target == null) {
            return null;
        }
        MercatorProjection world = worldAt(camera.zoom);
        DoublePoint center = world.toPoint(camera.target);
        double x = center.x + point.x - canvas.getWidth() / 2.0D;
        double y = center.y + point.y - canvas.getHeight() / 2.0D;
        return world.toLatLng(new DoublePoint(x, y));
    }

    @Override
    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = mapContext.getCameraPosition();
        if (latLng == null || camera == null || camera.target == null) {
            return null;
        }
        MercatorProjection world = worldAt(camera.zoom);
        DoublePoint center = world.toPoint(camera.target);
        DoublePoint p = world.toPoint(latLng);
        return new Point((int) Math.round(p.x - center.x + canvas.getWidth() / 2.0D),
                (int) Math.round(p.y - center.y + canvas.getHeight() / 2.0D));
    }
}
