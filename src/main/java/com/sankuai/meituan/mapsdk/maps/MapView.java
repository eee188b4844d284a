package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.sankuai.meituan.mapsdk.maps.interfaces.TouchEventHandler;

import unnamed.MapPlatform;

public class MapView extends AbstractMapView {

    /**
     * Empty subtype kept only for the deprecated overload below. It adds nothing to
     * TouchEventHandler.
     */
    @Deprecated
    public interface MapViewLegacyTouchListener extends TouchEventHandler {
    }

    @Deprecated
    public MapView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setOnMapTouchListener(TouchEventHandler listener) {
        super.setOnMapTouchListener(listener);
    }

    @Deprecated
    public void setOnMapTouchListener(MapViewLegacyTouchListener listener) {
        // The cast selects the TouchEventHandler overload. Without it, overload resolution picks
        // this more specific method again and it recurses forever.
        setOnMapTouchListener((TouchEventHandler) listener);
    }

    public MapView(@NonNull Context context, String key, MapPlatform platform, String mapId) {
        super(context, key, platform, mapId);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Render type 0. TextureMapView uses 1 and MapRenderLayer uses 2.
     */
    @Override
    protected int getMapRenderType() {
        return 0;
    }
}
