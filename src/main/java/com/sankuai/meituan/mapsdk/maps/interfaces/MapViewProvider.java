/*
 * Takes view options and hands out a map's parts: the MapView, an inner Android View built from a
 * context with or without attributes and a style, the BaseMap, and an integer map type.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.BaseMap;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptions2;

public interface MapViewProvider {

    void setMapViewOptions(MapViewOptions2 mapViewOptions);

    MapView getMapView();

    View getInnerMapView(Context context);

    View getInnerMapView(Context context, AttributeSet attrs, int defStyle);

    BaseMap getMap();

    int getMapType();
}
