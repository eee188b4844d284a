/*
 * Handles the result of loading one package: success ends the "loadPackage" trace begun in
 * SubPackageLoader.onValueChanged and hands the result to SubPackageLoadRunnable on the main
 * thread, while failure goes to notifyLoadFailed with code 30002.
 */
package unnamed;

import com.meituan.mmp.lib.ContainerController;
import com.meituan.mmp.lib.update.MMPPackageInfo;

class PrepareCallback implements PackageUpdateListener2 {
    final PackageUpdateCallback callback;
    final ContainerController controller;

    @Override
    public void onSuccess(MMPPackageInfo packageToInstall, boolean shouldInstall) {
        TraceLog.end("loadPackage");
        // The listener and dialog are only touched inside the posted runnable, which checks the
        // controller again before using them.
        MainThreadExecutor2.postTask(new SubPackageLoadRunnable(this, shouldInstall, packageToInstall));
    }

    @Override
    public void onFailure(MMPPackageInfo packageFailed, Exception exception) {
        PackageUpdateCallback packageUpdateCallback = callback;
        packageUpdateCallback.loader.notifyLoadFailed(controller, packageUpdateCallback.listener, packageUpdateCallback.dialog, packageUpdateCallback.path, 30002, "LoadSubPackageFail, " + packageFailed);
    }

    PrepareCallback(PackageUpdateCallback packageUpdateCallback, ContainerController containerController) {
        this.callback = packageUpdateCallback;
        this.controller = containerController;
    }
}
