/*
 * Receives progress from the package update request that SubPackageLoader starts, and goes on
 * either to loading the first reported package or to the shared failure path. Its fields carry the
 * caller's listener, optional loading dialog and subpackage path through to PrepareCallback and
 * notifyLoadFailed; app-prop and single-package notifications are ignored.
 */
package unnamed;

import com.meituan.mmp.lib.ContainerController;
import com.meituan.mmp.lib.update.MMPAppProp;
import com.meituan.mmp.lib.update.MMPPackageInfo;

import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;

class PackageUpdateCallback implements MMPUpdateListener {
    final PackageUpdateListener listener;
    final LoadingDialog4 dialog;
    final String path;
    final SubPackageLoader loader;

    @Override
    public void onAppPropReady(MMPAppProp prop) {
    }

    @Override
    public void onPackageListReady(MMPAppProp prop, List<MMPPackageInfo> packages) {
        // The loader holds the controller weakly; if it has been collected or T0() returns true,
        // the method returns without even reporting a failure.
        ContainerController controller = loader.controllerRef.get();
        if (controller == null || controller.T0()) {
            return;
        }
        boolean isEmpty = ListUtils.isEmpty(packages);
        //子包个num == 0或者列表中第一个为null，即为准备失败
        isEmpty = isEmpty || packages.get(0) == null;
        if (!isEmpty) {
            // Only the first entry is loaded and any further entries are not used here; the
            // outcome continues in PrepareCallback.
            loader.env.packageLoader.load(packages.get(0), new PrepareCallback(this, controller));
        } else {
            loader.notifyLoadFailed(controller, listener, dialog, path, 22003, "PrepareSubPackagesFail, " + prop);
        }
    }

    @Override
    public void onPackageReady(MMPAppProp prop, MMPPackageInfo packageInfo) {
    }

    @Override
    public void onUpdateError(MMPAppProp prop, int code, String description, Exception e) {
        // Unlike onPackageListReady, the controller is not checked here; notifyLoadFailed checks
        // the possibly null controller itself on the main thread.
        ContainerController controller = loader.controllerRef.get();
        loader.notifyLoadFailed(controller, listener, dialog, path, code, "UpdateSubPackagesFail, " + description);
    }

    PackageUpdateCallback(SubPackageLoader subPackageLoader, PackageUpdateListener updateListener, LoadingDialog4 loadingDialog, String str) {
        this.loader = subPackageLoader;
        this.listener = updateListener;
        this.dialog = loadingDialog;
        this.path = str;
    }
}
