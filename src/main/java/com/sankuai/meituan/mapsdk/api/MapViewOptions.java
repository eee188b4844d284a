/*
 * Holds the start-up settings of a map view: initial camera, which controls and gestures are on,
 * logo placement, style name, render type and an optional external drawing surface. Settings come
 * either from setters, most of which store one value and return this for chaining, or from
 * createFromAttributes, which reads a view's XML attributes into a fresh instance through those
 * same setters. Getters only read fields back, except getMapStyleName, which replaces a null style
 * with the default. Apart from the type check in setExtSurface, values are stored unchecked, and
 * no method depends on the order of other calls.
 */
package com.sankuai.meituan.mapsdk.api;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;

import com.sankuai.meituan.mapsdk.api.utils.MapUtils;
import com.sankuai.meituan.mapsdk.core.MapUtils2;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import com.sankuai.ngboss.R;

/**
 * MapView的配置项
 */
public class MapViewOptions {
    // 地图渲染模式，默认为 GLSurfaceView 渲染
    public static final int MAP_RENDER_TYPE_GLSURFACEVIEW = 0;
    public static final int MAP_RENDER_TYPE_TEXTUREVIEW = 1;
    public static final int MAP_RENDER_TYPE_RENDER_LAYER = 2;

    /**
     * Initial camera; stays null unless set through camera() or built from an XML location that
     * converts to a LatLng.
     */
    private CameraPosition camera;
    // 设置指南针是否启用
    private boolean compassEnabled = false;
    // 是否启用显示室内信息
    private boolean indoorControlEnabled = false;
    //设置地图logo位置
    private int logoPosition = Gravity.START | Gravity.BOTTOM;
    //设置地图风格样式
    private String mapStyleName = MapUtils2.MapStyle.DEFAULT;
    //旋转手势
    private boolean rotateGesturesEnabled = true;
    // 是否启用地图比例尺控制器
    private boolean scaleControlsEnabled = true;
    // 是否启用地图滚动手势
    private boolean scrollGesturesEnabled = true;
    // 是否启用倾斜手势
    private boolean tiltGesturesEnabled = true;
    //是否显示定位按钮
    private boolean myLocationButtonEnabled = false;
    // 是否启用地图缩放控制器
    private boolean zoomControlsEnabled = true;
    //缩放手势
    private boolean zoomGesturesEnabled = true;

    /**
     * One of the MAP_RENDER_TYPE_* values, 0 (GLSurfaceView) until set; renderType() stores any
     * int without checking it against the three constants.
     */
    private int renderType;

    /**
     * Either null or a SurfaceTexture/Surface accepted by setExtSurface, stored together with the
     * width and height passed alongside it; both sizes stay 0 until then.
     */
    private Object extSurface;
    private int surfaceWidth;
    private int surfaceHeight;

    // SDK 所对应的平台
    private String platForm = "native";

    /**
     * Builds options from a view's XML attributes. An absent attribute falls back to the default
     * given in its read call, which for some settings differs from the field initializer, so
     * XML-built and plainly constructed options can differ. Indoor control and platform are not
     * read here and keep their field defaults.
     */
    public static MapViewOptions createFromAttributes(@NonNull Context context,
                                                      @Nullable AttributeSet attrs) {
        MapViewOptions mapViewOptions = new MapViewOptions();
        // With attrs null this still returns an array, so every read below then yields its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.mtmapsdk_mapView, 0, 0);

        try {

            mapViewOptions.renderType(typedArray.getInt(R.styleable.mtmapsdk_mapView_mtmapsdk_renderTextureMode,
                    MAP_RENDER_TYPE_GLSURFACEVIEW));

            // A camera is built only when the location string converts to a LatLng; otherwise the
            // zoom, bearing and tilt attributes are ignored and camera stays null.
            String location = typedArray.getString(R.styleable.mtmapsdk_mapView_mtmapsdk_location);
            LatLng latLng = MapUtils.strToLatlng(location);
            if (latLng != null) {
                // Defaults are zoom 10, bearing 0 and tilt 0, e.g. a view with only a location
                // attribute gets a camera at that point with zoom 10, bearing 0 and tilt 0.
                float zoom = typedArray.getFloat(R.styleable.mtmapsdk_mapView_mtmapsdk_zoom_level, 10);
                float bearing = typedArray.getFloat(R.styleable.mtmapsdk_mapView_mtmapsdk_bearing, 0);
                float tilt = typedArray.getFloat(R.styleable.mtmapsdk_mapView_mtmapsdk_tilt, 0);

                CameraPosition camera = new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(zoom)
                        .bearing(bearing)
                        .tilt(tilt).build();

                mapViewOptions.camera(camera);
            }

            mapViewOptions.compassEnabled(
                    typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_compass_enabled, false));

            mapViewOptions.logoPosition(
                    typedArray.getInt(R.styleable.mtmapsdk_mapView_mtmapsdk_logo_position, Gravity.START | Gravity.BOTTOM));

            // getString gives null when the attribute is missing; the null is stored as is and
            // only resolved to the default by getMapStyleName.
            mapViewOptions.mapStyleName(typedArray.getString(R.styleable.mtmapsdk_mapView_mtmapsdk_map_style_name));

            mapViewOptions.rotateGesturesEnabled(typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_rotate_gestures_enabled, true));

            // An absent attribute turns scale controls off here, although the field initializer is
            // true.
            mapViewOptions.scaleControlsEnabled(
                    typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_scale_controls_enabled, false));

            mapViewOptions.scrollGesturesEnabled(
                    typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_scrollGesturesEnabled, true));

            mapViewOptions.tiltGesturesEnabled(
                    typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_tilt_gestures_enabled, true));

            // An absent attribute turns the location button on here, although the field
            // initializer is false.
            mapViewOptions.myLocationButtonEnabled(typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_my_location_button_enabled, true));

            mapViewOptions.zoomControlsEnabled(typedArray.getBoolean(
                    R.styleable.mtmapsdk_mapView_mtmapsdk_zoom_controls_enabled, true));

            mapViewOptions.zoomGesturesEnabled(typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_zoom_gestures_enabled, true));

        } finally {
            // A TypedArray must be recycled after use; doing it in finally releases it even when a
            // read throws.
            typedArray.recycle();
        }

        return mapViewOptions;
    }

    /**
     * Substitutes the default style for null, which comes from XML without the style attribute or
     * from mapStyleName(null), and writes it back so later calls return the same value.
     */
    public String getMapStyleName() {
        if(mapStyleName == null) {
            mapStyleName = MapUtils2.MapStyle.DEFAULT;
        }

        return mapStyleName;
    }

    // 设置 extSurface 实例
    public void setExtSurface(Object extSurface, int surfaceWidth, int surfaceHeight) {
        if (extSurface instanceof SurfaceTexture || extSurface instanceof Surface) {
            this.extSurface = extSurface;
            this.surfaceWidth = surfaceWidth;
            this.surfaceHeight = surfaceHeight;
        }
    }

    /**
     * Each fluent setter stores its argument unchecked and returns this, so calls chain in any
     * order, e.g. new MapViewOptions().camera(c).compassEnabled(true).
     */
    public MapViewOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public MapViewOptions compassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
        return this;
    }

    public CameraPosition getCamera() {
        return camera;
    }

    public Object getExtSurface() {
        return extSurface;
    }

    public int getLogoPosition() {
        return logoPosition;
    }

    /**
     * Defaults to "native" and changes only through platForm().
     */
    public String getPlatForm() {
        return platForm;
    }

    public int getRenderType() {
        return renderType;
    }

    public int getSurfaceHeight() {
        return surfaceHeight;
    }

    public int getSurfaceWidth() {
        return surfaceWidth;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public boolean isIndoorControlEnabled() {
        return indoorControlEnabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public boolean isRotateGesturesEnabled() {

        return rotateGesturesEnabled;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public MapViewOptions logoPosition(int logoPosition) {
        this.logoPosition = logoPosition;
        return this;
    }

    /**
     * 设置地图的风格，默认的是 MapConstants.MapStyle.DEFAULT 样式
     */
    public MapViewOptions mapStyleName(String mapStyleName) {
        this.mapStyleName = mapStyleName;
        return this;
    }

    /**
     * 设置是否开启定位按钮。
     * @param enable true-开启定位按钮，false-关闭定位按钮
     */
    public MapViewOptions myLocationButtonEnabled(boolean enable) {
        myLocationButtonEnabled = enable;
        return this;
    }

    public MapViewOptions platForm(String platForm) {
        this.platForm = platForm;
        return this;
    }

    public MapViewOptions renderType(int renderType) {
        this.renderType = renderType;
        return this;
    }

    public MapViewOptions rotateGesturesEnabled(boolean rotateGesturesEnabled) {
        this.rotateGesturesEnabled = rotateGesturesEnabled;
        return this;
    }

    public MapViewOptions scaleControlsEnabled(boolean scaleControlsEnabled) {
        this.scaleControlsEnabled = scaleControlsEnabled;
        return this;
    }

    public MapViewOptions scrollGesturesEnabled(boolean scrollGesturesEnabled) {
        this.scrollGesturesEnabled = scrollGesturesEnabled;
        return this;
    }

    /**
     * Returns void, unlike the fluent setters, so it cannot sit inside a call chain.
     */
    public void setIndoorControlEnabled(boolean indoorControlEnabled) {
        this.indoorControlEnabled = indoorControlEnabled;
    }

    public MapViewOptions tiltGesturesEnabled(boolean tiltGesturesEnabled) {
        this.tiltGesturesEnabled = tiltGesturesEnabled;
        return this;
    }

    public MapViewOptions zoomControlsEnabled(boolean zoomControlsEnabled) {
        this.zoomControlsEnabled = zoomControlsEnabled;
        return this;
    }

    public MapViewOptions zoomGesturesEnabled(boolean zoomGesturesEnabled) {
        this.zoomGesturesEnabled = zoomGesturesEnabled;
        return this;
    }
}
