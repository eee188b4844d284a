/*
 * Map view variant with render type 1 that keeps a deprecated touch-listener subtype and setter
 * alongside the base TouchEventHandler API.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.sankuai.meituan.mapsdk.maps.interfaces.TouchEventHandler;

import unnamed.MapPlatform;

public class TextureMapView extends AbstractMapView {

    /**
     * Adds no methods, so its only role is to select the deprecated setter overload below.
     */
    @Deprecated
    public interface TextureMapViewLegacyTouchListener extends TouchEventHandler {
    }

    @Deprecated
    public TextureMapView(@NonNull Context context) {
        super(context);
    }

    public TextureMapView(@NonNull Context context, String key, MapPlatform platform, String mapId) {
        super(context, key, platform, mapId);
    }

    public TextureMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Going through super reaches the base TouchEventHandler setter. An unqualified call would pick
     * this more specific overload and recurse.
     */
    @Deprecated
    public void setOnMapTouchListener(TextureMapViewLegacyTouchListener listener) {
        // 内部调用转基类listener
        super.setOnMapTouchListener(listener);
    }

    public TextureMapView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getMapRenderType() {
        // Render type 1; MapView returns 0 and MapRenderLayer returns 2.
        return 1;
    }


}
