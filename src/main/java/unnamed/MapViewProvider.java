/*
 * Contract for an object that creates the inner map view, exposes its map and map view wrapper,
 * and accepts map view options.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface MapViewProvider {
    View getInnerMapView(Context context);
    View getInnerMapView(Context context, AttributeSet attrs, int defStyleAttr);
    com.sankuai.meituan.mapsdk.maps.BaseMap getMap();
    void setMapViewOptions(com.sankuai.meituan.mapsdk.maps.model.MapViewOptionsBase options);
    int getMapType();

    MapViewWrapper getMapView();
}
