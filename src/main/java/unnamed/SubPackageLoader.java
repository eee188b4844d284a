/*
 * Checks whether a subpackage path may be opened, and separately starts fetching and loading a
 * path's package for a container controller. onValueChanged can show a cancellable loading dialog,
 * then asks the update manager for the package with a PackageUpdateCallback; that callback,
 * PrepareCallback and SubPackageLoadRunnable report back to the caller's listener. Each failure
 * along that chain goes through notifyLoadFailed, which runs on the main thread. The controller is
 * held only weakly, and each step gives up silently once it is gone or T0() returns true.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.meituan.mmp.lib.ContainerController;
import com.meituan.mmp.lib.update.MMPPackageInfo;
import com.meituan.mmp.main.MMPEnvHelper;

import java.lang.ref.WeakReference;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class SubPackageLoader implements SettingsGate {

    private final com.meituan.mmp.lib.config.a config;
    final AppEnvironment env;
    final WeakReference<ContainerController> controllerRef;
    /**
     * SubPackageLoadRunnable reads this on the main thread while onValueChanged writes it;
     * volatile makes the latest write visible to that read.
     */
    volatile boolean updating = true;

    public SubPackageLoader(com.meituan.mmp.lib.config.a config, AppEnvironment env, ContainerController controller) {
        this.config = config;
        this.env = env;
        // Holding the controller weakly means this loader does not keep it alive; each callback in
        // the chain reads it again through controllerRef.
        this.controllerRef = new WeakReference<>(controller);
    }

    @Override
    public boolean isAllowed(final String subPackage) {
        ContainerController controller = controllerRef.get();
        // A missing controller, config or config.e() gives false rather than an exception.
        if (controller == null || controller.T0() || config == null || config.e() == null) {
            return false;
        }
        MMPPackageInfo packageInfo = config.e().getSubPackageByPath(MMPEnvHelper.getContext(), subPackage);
        // A path with no matching subpackage counts as allowed, so false comes only from the guard
        // above or from a known subpackage that is not yet loaded.
        if (packageInfo == null) {
            return true;
        }
        return env.packageLoader.isLoaded(packageInfo);
    }

    @Override
    public void onValueChanged(final String subPackage, final boolean showPackageLoading, final PackageUpdateListener listener) {
        // The trace started here is ended in PrepareCallback.onSuccess once the package has
        // loaded.
        TraceLog.begin("loadPackage");
        final ContainerController controller = controllerRef.get();
        if (controller == null || controller.T0()) {
            return;
        }

        Context context = controller.d0();
        // loadingDialog is null when showPackageLoading is false, and every later user checks it
        // for null.
        final LoadingDialog4 loadingDialog = showPackageLoading ? new LoadingDialog4(context) : null;

        if (showPackageLoading) {
            // Cancelling the dialog only notifies the listener; nothing here stops the update
            // request.
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onCanceled();
                    }
                }
            });
            loadingDialog.showMessage(context.getString(MmpStringRes.mmp_load_package));
        }

        updating = true;
        final ApiState apiState = new ApiState(context, config.c());
        // updating takes whatever the update manager's g call returns, and SubPackageLoadRunnable
        // later passes that value to onPackageUpdated.
        updating = com.meituan.mmp.lib.update.g.f().g(config.e(), subPackage, new PackageUpdateCallback(this, listener, loadingDialog, subPackage),
                new ApiStateAdapter(apiState));
    }

    /**
     * The work is posted to the main thread, so this can be called from any callback thread; the
     * controller is checked inside the task because it may be gone by the time the task runs.
     */
    final void notifyLoadFailed(final ContainerController controller, final PackageUpdateListener listener, final LoadingDialog4 loadingDialog, final String path, final int error, final String message) {
        MainThreadExecutor2.post(new Runnable() {
            @Override
            public void run() {
                if (controller == null || controller.T0()) {
                    return;
                }
                if (listener != null) {
                    listener.onFailed();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show("加载模块失败,请重试 错误码:" + error);
                // When G0() is true, or the page manager from q0() reports a nonzero v(), the
                // error goes to Z1 with the path converted by r; otherwise F1 receives it. For
                // example, code 30002 with G0() false and v() == 0 calls F1(30002,
                // "PageManager:LoadSubPackageFail, ...").
                if (controller.G0()) {
                    controller.Z1(com.meituan.mmp.lib.config.a.r(path), error, message);
                    return;
                }
                com.meituan.mmp.lib.q pageManager = controller.q0();
                if (pageManager != null && pageManager.v() != 0) {
                    controller.Z1(com.meituan.mmp.lib.config.a.r(path), error, message);
                    return;
                }
                controller.F1(error, "PageManager:" + message);
            }
        });
    }
}
