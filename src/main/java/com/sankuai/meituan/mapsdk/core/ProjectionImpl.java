/*
 * Converts between screen pixels and LatLng through the map view's render engine and builds the
 * visible region from the four projected view corners. Conversions return null, and
 * getMetersPerPixel returns 0, once the view is destroyed. getVisibleRegion and getProjection wrap
 * the same region in two different types.
 */
package com.sankuai.meituan.mapsdk.core;

import android.graphics.Point;
import android.graphics.PointF;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.interfaces.Projection;
import com.sankuai.meituan.mapsdk.maps.model.Camera2;

import unnamed.ProjectionDelegate;
import unnamed.DelegateWrapper;

public class ProjectionImpl implements ProjectionDelegate, Projection {

    private MapViewImpl mapView;

    ProjectionImpl(MapViewImpl mapView) {
        this.mapView = mapView;
    }

    @Override
    public DelegateWrapper getVisibleRegion() {
        VisibleRegionImpl region = visibleRegion();
        return region == null ? null : new DelegateWrapper(region);
    }

    /**
     * The visible region as the map's Projection hands it out (null once the view is destroyed).
     */
    @Override
    public Camera2 getProjection() {
        VisibleRegionImpl region = visibleRegion();
        return region == null ? null : new Camera2(region);
    }

    /**
     * Projects the corners (0,0), (w,0), (w,h) and (0,h). The bounds include all four because a
     * rotated or tilted camera makes them a non-rectangular shape on the map. Returns null once
     * the view is gone.
     */
    private VisibleRegionImpl visibleRegion() {
        if (mapView == null || mapView.isDestroyed()) {
            return null;
        }
        LatLngBounds.LatLngBuilder builder = new LatLngBounds.LatLngBuilder();

        int width = mapView.getWidth();
        int height = mapView.getHeight();

        LatLng topLeft = fromScreenLocation(new Point(0, 0));
        LatLng topRight = fromScreenLocation(new Point(width, 0));
        LatLng botRight = fromScreenLocation(new Point(width, height));
        LatLng botLeft = fromScreenLocation(new Point(0, height));

        builder.include(topLeft).include(topRight).include(botRight).include(botLeft);
        return new VisibleRegionImpl(topLeft, topRight, botLeft, botRight, builder.build());
    }

    @Override
    public Point toScreenLocation(LatLng latLng) {
        Point point = null;
        if (latLng != null && !mapView.isDestroyed()) {
            point = mapView.getRenderEngine().toScreenPoint(latLng);
        }
        return point;
    }

    @Override
    public LatLng fromScreenLocation(Point point) {
        LatLng latLng = null;
        if (point != null && !mapView.isDestroyed()) {
            latLng = mapView.getRenderEngine().toLatLng(new PointF(point.x, point.y));
        }
        return latLng;
    }

    /**
     * Returns 0 after destroy. MapUiController passes this value straight to the scale control.
     */
    public double getMetersPerPixel(double latitude, double zoom) {
        if (mapView.isDestroyed()) {
            return 0;
        }
        return mapView.getRenderEngine().metersPerPixel(latitude, zoom);
    }

    public float getViewHeight() {
        return mapView.getHeight();
    }

    public float getViewWidth() {
        return mapView.getWidth();
    }
}
