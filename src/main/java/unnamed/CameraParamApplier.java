package unnamed;

import com.meituan.msi.api.component.camera.CameraParam;

/**
 * A camera mode view that takes the component's parameters: first when it is made, then on each
 * update. Each returns whether the view took them.
 */
public interface CameraParamApplier {

    boolean applyCameraParam(CameraParam param);

    boolean updateCameraParam(CameraParam param);
}
