package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/**
 * Same camera callbacks as the deprecated listener, plus an OrderFullAdditionType reason for each
 * move.
 */
public abstract class  CameraListener implements MapDelegate.CameraChangeListener {

    public abstract void onCameraMove(CameraPosition cameraPosition, boolean gesture, OrderFullAdditionType reason);

    public abstract void onCameraMoveFinished(CameraPosition cameraPosition, boolean gesture, OrderFullAdditionType reason);
}
