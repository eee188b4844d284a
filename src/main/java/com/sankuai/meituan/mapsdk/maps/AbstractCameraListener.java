/*
 * Bridges the map's camera start and finish callbacks to two abstract hooks: the callbacks are
 * final, so subclasses implement only updateCameraPosition, which receives start events, and
 * setCameraPosition, which receives finish events.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

import unnamed.CameraChangeReason;

/**
 * 地图视角变化监听器
 */

public abstract class AbstractCameraListener implements MapWrapper.OnCameraChangeListener {

    /**
     * 视角变化开始
     */
    @Override
    public final void onCameraChangeStart(CameraPosition cameraPosition) {
        // The callback carries only the position, so byGesture is always false and reason is
        // always NONE.
        updateCameraPosition(cameraPosition, false, CameraChangeReason.NONE);
    }

    /**
     * 视角变化结束
     */
    @Override
    public final void onCameraChangeFinish(CameraPosition cameraPosition) {
        setCameraPosition(cameraPosition, false, CameraChangeReason.NONE);
    }

    /**
     * 更新视角方位
     */
    public abstract void updateCameraPosition(CameraPosition cameraPosition, boolean byGesture, CameraChangeReason reason);

    /**
     * 设置视角方位
     */
    public abstract void setCameraPosition(CameraPosition cameraPosition, boolean byGesture, CameraChangeReason reason);
}
