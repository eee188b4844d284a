package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

import unnamed.CameraChangeReason;

/**
 * Same camera callbacks as the deprecated listener, plus an CameraChangeReason reason for each
 * move.
 */
public abstract class  CameraListener implements MapDelegate.CameraChangeListener {

    public abstract void onCameraMove(CameraPosition cameraPosition, boolean gesture, CameraChangeReason reason);

    public abstract void onCameraMoveFinished(CameraPosition cameraPosition, boolean gesture, CameraChangeReason reason);
}
