/*
 * Fragment that hosts a TextureMapView, created in onCreateView from the inherited key and mapId
 * on the native platform. Any stored mapViewOptions are applied before the view's onCreate. Pause,
 * resume, stop, destroy and state saving each call the superclass first and then forward to the
 * view, so they need onCreateView to have assigned mapView.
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
 * @see TextureMapView
 */


public class TextureSupportMapFragment extends BaseMapFragment{
    private TextureMapView mapView;

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mapView = new TextureMapView(getContext(), key, MapPlatform.NATIVE, mapId);

        if(mapViewOptions != null) {
            mapView.setMapViewOptions(mapViewOptions);
        }

        // Gets the same Bundle that onSaveInstanceState wrote through the view, letting it restore
        // its state.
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
