/*
 * Supplies a map view and its map for one render type. Each getInnerMapView overload stores the
 * context, initializes the SDK, resolves the map key and prepares default options, then builds a
 * new MapViewImpl; getMap and getMapView only read that view, so an overload must run first. The
 * map is taken from the view on first request and then cached.
 */
package com.sankuai.meituan.mapsdk.mtmapadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.api.MapViewOptions;
import com.sankuai.meituan.mapsdk.core.MapViewImpl;
import com.sankuai.meituan.mapsdk.maps.BaseMap;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptionsBase;

import com.sankuai.meituan.mapsdk.mapcore.preference.PreferenceStore;
import unnamed.MapKeyProvider;
import unnamed.MapViewProvider;
import unnamed.MapViewWrapper;
import unnamed.MtMapLogger;

/**
 * 使用mtmapsdk的适配器
 */

class NativeMapAdapter implements MapViewProvider {

    /**
     * Default camera center and zoom, set on the options that init builds.
     */
    private static final float DEFAULT_ZOOM = 10f;
    private static final LatLng DEFAULT_CENTER = new LatLng(39.913385, 116.403119);
    /**
     * Handed to MapViewOptions.renderType in init; the boolean constructor ignores its argument
     * and uses 0.
     */
    private final int mRenderType;
    private Context context;
    private MapViewOptions mapViewOptions;
    private MapViewOptionsBase mtMapViewOptions;
    private BaseMap mMTMap;
    private MapViewImpl mMTMapViewImpl;

    /**
     * @deprecated 改为使用 int 型设定渲染类型
     */
    @Deprecated
    public NativeMapAdapter(boolean isUseMtMapSDK) {
        mRenderType = 0;
    }

    /**
     * @param renderType 渲染类型
     */
    public NativeMapAdapter(int renderType) {
        mRenderType = renderType;
    }

    /**
     * Needs context set first, since SDK setup and key lookup read it; each call replaces
     * mapViewOptions with a new instance.
     */
    private void init() {
        MapInitializer.initMapSDK(context);
        setMtMapKey();
        mapViewOptions = new MapViewOptions();
        mapViewOptions.renderType(mRenderType);
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(DEFAULT_CENTER)
                .zoom(DEFAULT_ZOOM)
                .build();
        mapViewOptions.camera(cameraPosition);
    }

    /**
     * Lookup order is MapInitializer, then stored settings, then the context; only a key read from
     * the context is saved back. An empty key is still passed on.
     */
    private void setMtMapKey() {
        String mapKey = MapInitializer.getMapKey();
        if (TextUtils.isEmpty(mapKey)) {
            mapKey = PreferenceStore.getInstance().getMapKey();
            if (TextUtils.isEmpty(mapKey)) {
                mapKey = MapKeyProvider.getMapKey(context);
                if (!TextUtils.isEmpty(mapKey)) {
                    PreferenceStore.getInstance().setMapKey(mapKey);
                }
            }
        }
        // Logs only whether a key exists, never its value.
        MtMapLogger.logDebug("MapKey:" + (TextUtils.isEmpty(mapKey) ? "empty" : "***"));
        MapInitializer.setMapKey(mapKey);
    }

    @Override
    public int getMapType() {
        return 3;
    }

    @Override
    public View getInnerMapView(Context context) {
        this.context = context;
        init();
        // Only this overload passes the prepared options; each call replaces any earlier view.
        mMTMapViewImpl = new MapViewImpl(context, mapViewOptions, null, 0);
        return mMTMapViewImpl;
    }

    public View getInnerMapView(Context context, AttributeSet attrs) {
        this.context = context;
        init();
        // init still runs, but MapViewImpl gets null options here, so the default camera and
        // render type are not handed to it.
        mMTMapViewImpl = new MapViewImpl(context, null, attrs, 0);
        return mMTMapViewImpl;
    }

    @Override
    public View getInnerMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        init();
        mMTMapViewImpl = new MapViewImpl(context, null, attrs, defStyleAttr);
        return mMTMapViewImpl;
    }

    @Override
    public BaseMap getMap() {
        // Fetched once from the current view; before any getInnerMapView call the view is null and
        // this throws NullPointerException.
        if (mMTMap == null) {
            mMTMap = mMTMapViewImpl.getMap();
        }
        return mMTMap;
    }

    @Override
    public MapViewWrapper getMapView() {
        // Null until a getInnerMapView overload has run.
        return mMTMapViewImpl;
    }

    /**
     * Has no effect: the given options are neither stored nor used.
     */
    @Override
    public void setMapViewOptions(MapViewOptionsBase mapViewOptions) {
    }
}
