package unnamed;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the face-verification service that the find-account flow starts for a person's
 * legal-person face check (a device camera and an outside liveness service, not rebuilt here):
 * starting it verifies nothing and tells the user the check is not available, so the flow stays on
 * its verification step.
 */
public class FaceVerifyLauncher {

    private final Fragment page;

    public FaceVerifyLauncher(Fragment page) {
        this.page = page;
    }

    /**
     * Would open the face check; here it reports that the service is not available.
     */
    public void start() {
        if (page.getContext() != null) {
            ToastUtil2.showToast(page.getContext(), "人脸识别服务不可用");
        }
    }
}
