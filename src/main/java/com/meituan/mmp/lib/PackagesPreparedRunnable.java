/*
 * Carries out the deferred part of ContainerLoadCallback.onAllPackagePrepared on the shared
 * AppInstance, inside a systrace section. It marks the packages as prepared and creates debug
 * tools for debug launches. It then starts a pending launch if the service is ready, rechecks
 * readiness, loads the page if pageLoaded is false, and gives the app id and version to
 * TraceManager.
 */
package com.meituan.mmp.lib;

import com.meituan.mmp.lib.devtools.DevTools;
import com.meituan.mmp.lib.trace.TraceLogger;
import com.meituan.mmp.lib.trace.TraceManager;
import com.meituan.mmp.lib.utils.CollectionUtils2;
import com.meituan.mmp.main.SystraceHelper;

import java.util.List;

final class PackagesPreparedRunnable implements Runnable{
    private final ContainerLoadCallback listener;
    private final List packages;

    private PackagesPreparedRunnable(ContainerLoadCallback listener, List packages) {
        this.listener = listener;
        this.packages = packages;
    }

    public static Runnable create(ContainerLoadCallback listener, List packages) {
        return new PackagesPreparedRunnable(listener, packages);
    }

    @Override
    public void run() {
        TraceLogger.debug("ContainerController", "onAllPackagePrepared run");
        SystraceHelper.beginSection("onAllPackagePrepared");
        // This is set before the launch check, so a ServiceReadyRunnable that runs later sees the
        // packages as prepared and can start the pending launch itself.
        listener.appInstance.allPackagesPrepared = true;

        // Without a first package there is nothing left to wait for
        if (CollectionUtils2.isEmpty(packages) || packages.get(0) == null) {
            listener.appInstance.mainPackageLoaded = true;
        }

        // Debug tools are built only for debug launches or debug builds, and only when a DevTools
        // factory is registered. The runtime gets the same instance, even if the factory returns
        // null.
        if ((listener.appInstance.isDebugLaunch() || DebugHelper.isDebug()) && DevTools.getFactory() != null) {
            listener.appInstance.devTools = DevTools.getFactory().create();
            listener.appInstance.runtime.devTools = listener.appInstance.devTools;
            if (listener.appInstance.devTools != null) {
                listener.appInstance.devTools.init(listener.appInstance.getActivity(), listener.appInstance.launchParams, true);
            }
        }
        // A pending launch needs both this flag and serviceReady. This runnable and
        // ServiceReadyRunnable each check the other's flag, so the one that runs second starts the
        // launch.
        if (listener.appInstance.launchPending && listener.appInstance.serviceReady) {
            listener.appInstance.startLaunch();
        }
        listener.appInstance.checkReadyState();

        if (!listener.appInstance.pageLoaded) {
            listener.appInstance.loadPage();
        }
        // Skipped while no app property has been stored, since both the id and the version come
        // from it.
        if (listener.appInstance.appProp != null) {
            TraceManager.getInstance().setAppInfo(listener.appInstance.appProp.appid, listener.appInstance.appProp.version);
        }

        SystraceHelper.endSection();
    }
}
