/*
 * Runs on the main thread after a package load succeeds: it tells the caller's listener the result
 * and then dismisses the loading dialog. It reaches all of its state through the PrepareCallback
 * chain, and stops early when the loader's controller is gone or T0() returns true.
 */
package unnamed;

import com.meituan.mmp.lib.ContainerController;
import com.meituan.mmp.lib.update.MMPPackageInfo;

class SubPackageLoadRunnable implements Runnable {
    final PrepareCallback prepareCallback;
    final MMPPackageInfo info;
    final boolean success;

    @Override
    public void run() {
        ContainerController controller = prepareCallback.callback.loader.controllerRef.get();
        if (controller == null || controller.T0()) {
            return;
        }
        PackageUpdateListener packageUpdateListener = prepareCallback.callback.listener;
        if (packageUpdateListener != null) {
            // The first argument is the updating flag that SubPackageLoader set from the update
            // request's return value; success is the shouldInstall value from
            // PrepareCallback.onSuccess.
            packageUpdateListener.onPackageUpdated(prepareCallback.callback.loader.updating, success, info);
        }
        LoadingDialog4 loadingDialog = prepareCallback.callback.dialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    SubPackageLoadRunnable(PrepareCallback prepareCallback, boolean shouldInstall, MMPPackageInfo mMPPackageInfo) {
        this.prepareCallback = prepareCallback;
        this.success = shouldInstall;
        this.info = mMPPackageInfo;
    }
}
