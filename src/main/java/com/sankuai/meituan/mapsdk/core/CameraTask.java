/*
 * A plain holder for one camera request: the kind of action, the camera update, a duration and a
 * callback, while the constructor leaves zoomValue at 0 for the caller to set separately.
 */
package com.sankuai.meituan.mapsdk.core;

import com.sankuai.meituan.mapsdk.maps.CameraUpdate;

import com.sankuai.meituan.mapsdk.maps.MapWrapper.CancelableCallback;

class CameraTask {

    enum CameraAction {
        MOVE_CAMERA, ANIMATE_CAMERA, STOP_ANIMATION, CHANGE_TILT
    }

    CameraAction action;
    CameraUpdate update;
    long duration;
    CancelableCallback callback;
    double zoomValue;

    public CameraTask(CameraAction action, CameraUpdate update, long duration, CancelableCallback callback) {
        this.action = action;
        this.update = update;
        this.duration = duration;
        this.callback = callback;
    }

}
