/*
 * Routes the final start callback to updateCamera and the final finish callback to setCamera;
 * since the callbacks carry only the position, byGesture is always passed as false.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

@Deprecated
public abstract class DeprecatedCameraListener implements MapWrapper.OnCameraChangeListener {

    /**
     * 视角变化开始
     */
    @Override
    public final void onCameraChangeStart(CameraPosition cameraPosition) {
        updateCamera(cameraPosition, false);
    }

    /**
     * 视角变化结束
     */
    @Override
    public final void onCameraChangeFinish(CameraPosition cameraPosition) {
        setCamera(cameraPosition, false);
    }

    /**
     * 更新视角方位
     */
    public abstract void updateCamera(CameraPosition cameraPosition, boolean byGesture);

    /**
     * 设置视角方位
     */
    public abstract void setCamera(CameraPosition cameraPosition, boolean byGesture);
}
