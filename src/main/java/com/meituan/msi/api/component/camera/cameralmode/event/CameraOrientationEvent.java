/*
 * Holds a camera orientation event. setOrientation turns a rotation in degrees into an orientation
 * name, and the event name is fixed.
 */
package com.meituan.msi.api.component.camera.cameralmode.event;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.component.camera.event.BaseCameraEvent;

@MsiSupport
public class CameraOrientationEvent extends BaseCameraEvent {
    private String orientation;

    /**
     * Only the exact values 0, 90, 180 and -90 are mapped. Any other angle, such as 270 or 45,
     * gives "unknown", so 270 is not treated like -90.
     */
    public void setOrientation(int rotation) {

        if (rotation == 0) {

            orientation = "landscapeLeft";

        } else if (rotation == 90) {

            orientation = "portrait";

        } else if (rotation == 180) {

            orientation = "landscapeRight";

        } else if (rotation == -90) {

            orientation = "portraitUpsideDown";

        } else {
            orientation = "unknown";
        }

    }

    public CameraOrientationEvent(int renderPtr) {
        super(renderPtr);
    }

    @Override
    public String getEventName() {
        return "camera.onCameraOrientation";
    }

}
