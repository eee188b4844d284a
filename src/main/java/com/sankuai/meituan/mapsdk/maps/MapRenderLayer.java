/*
 * Map view variant that differs from its base only by the render type it reports.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class MapRenderLayer extends AbstractMapView {

    public MapRenderLayer(@NonNull Context context) {
        super(context);
    }

    public MapRenderLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapRenderLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Render type 2; MapView returns 0 and TextureMapView returns 1.
     */
    @Override
    protected int getMapRenderType() {
        return 2;
    }

}
