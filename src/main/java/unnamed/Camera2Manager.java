/*
 * Looks up the system camera service from the context held by the base class and stores it. If
 * that context is null or the lookup throws, the field stays null.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;

/**
 * camera2 manager
 */
public class Camera2Manager extends ContextHolder2 implements CameraCapability {
    private CameraManager cameraManager;

    public Camera2Manager(Context context, String name) {
        super(context, name);
        Context holderContext = this.context;
        if (null == holderContext) {
            return;
        }

        try {
            cameraManager = (CameraManager) holderContext.getSystemService(Context.CAMERA_SERVICE);

        } catch (Exception e) {

        }
    }

}
