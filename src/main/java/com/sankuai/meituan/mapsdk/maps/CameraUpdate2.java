package com.sankuai.meituan.mapsdk.maps;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * One camera change as plain values: the kind of change and the values that kind reads. The
 * camera calculators (core.camera) turn it into a CameraPosition against the current map.
 */
public class CameraUpdate2 {

    public enum CameraUpdateType {
        NEW_CAMERA_POSITION,
        NEW_CAMERA_POSITION_WITH_PADDING,
        NEW_LATLNG,
        NEW_LATLNG_ZOOM,
        NEW_LATLNG_BOUNDS,
        NEW_LATLNG_BOUNDS_RECT,
        NEW_LATLNG_BOUNDS_WITH_PIXEL,
        SCROLL_BY,
        ZOOM_IN,
        ZOOM_OUT,
        ZOOM_BY,
        ZOOM_TO
    }

    public CameraUpdateType updateType;
    public CameraPosition cameraPosition;
    public LatLng latLng;
    /** A negative zoom keeps the current zoom, bearing and tilt. */
    public float zoom = -1f;
    public float zoomDelta;
    public Point focusPoint;
    public LatLngBounds bounds;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int boundsWidth;
    public int boundsHeight;
    public float scrollX;
    public float scrollY;
}
