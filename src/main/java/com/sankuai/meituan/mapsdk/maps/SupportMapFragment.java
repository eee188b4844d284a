/*
 * Fragment that hosts a MapView. onCreateView builds the view from the inherited key and mapId on
 * the native platform and applies any stored mapViewOptions before the view's own onCreate. Later
 * lifecycle callbacks run the superclass first and then forward to the view. Those forwarding
 * methods depend on onCreateView having run, since mapView is only assigned there.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.MapPlatform;

/**
 * 支持片段化的地图容器
 *
 * @see MapView
 */

public class SupportMapFragment extends BaseMapFragment{

    private MapView mapView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mapView = new MapView(getContext(), key, MapPlatform.NATIVE, mapId);

        // Only applied when options were supplied; they are set before the view's onCreate is
        // called.
        if(mapViewOptions != null) {
            mapView.setMapViewOptions(mapViewOptions);
        }

        // Receives the Bundle that onSaveInstanceState below filled through mapView, so the view
        // can restore its own state.
        mapView.onCreate(savedInstanceState);
        return mapView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

}
