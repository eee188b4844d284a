package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.sankuai.meituan.mapsdk.maps.interfaces.TouchEventHandler;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptionsBase;

import unnamed.MapPlatform;

/**
 * Base of MapView, TextureMapView and MapRenderLayer: a container that gets its inner map view and
 * map from the adapter chosen for the product key, with the render type the subclass gives.
 */
public abstract class AbstractMapView extends FrameLayout {

    private final String key;
    private final MapPlatform platform;
    private final String mapId;
    private final AttributeSet attrs;
    private final int defStyleAttr;

    private AbstractMapAdapter adapter;
    private MapViewOptionsBase mapViewOptions;
    private TouchEventHandler mapTouchListener;

    public AbstractMapView(@NonNull Context context) {
        this(context, null);
    }

    public AbstractMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.key = "";
        this.platform = MapPlatform.NATIVE;
        this.mapId = "";
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
    }

    public AbstractMapView(@NonNull Context context, String key, MapPlatform platform, String mapId) {
        super(context);
        this.key = key;
        this.platform = platform;
        this.mapId = mapId;
        this.attrs = null;
        this.defStyleAttr = 0;
    }

    /**
     * 0 for MapView, 1 for TextureMapView, 2 for MapRenderLayer.
     */
    protected abstract int getMapRenderType();

    public void setOnMapTouchListener(TouchEventHandler listener) {
        this.mapTouchListener = listener;
    }

    /** Options for the map; applied when the inner map view is made in onCreate. */
    public void setMapViewOptions(MapViewOptionsBase options) {
        this.mapViewOptions = options;
        if (adapter != null) {
            adapter.setMapViewOptions(options);
        }
    }

    public String getMapId() {
        return mapId;
    }

    /** The map of the inner map view; null before onCreate. */
    public BaseMap getMap() {
        return adapter == null ? null : adapter.getMap();
    }

    /** Makes the inner map view through the adapter and adds it. */
    public void onCreate(Bundle savedInstanceState) {
        if (adapter != null) {
            return;
        }
        adapter = new DefaultMapAdapter(key, getMapRenderType());
        View inner = attrs == null ? adapter.getInnerMapView(getContext())
                : adapter.getInnerMapView(getContext(), attrs, defStyleAttr);
        if (mapViewOptions != null) {
            adapter.setMapViewOptions(mapViewOptions);
        }
        if (inner != null) {
            addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        BaseMap map = adapter.getMap();
        if (map != null) {
            map.setEngineType(platform);
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** Removes the inner map view and releases the map. */
    public void onDestroy() {
        BaseMap map = getMap();
        if (map != null) {
            map.recycle();
        }
        removeAllViews();
        adapter = null;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mapTouchListener != null) {
            mapTouchListener.handleTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
