/*
 * Relays package-loading and service events into a ContainerController, setting its readiness
 * flags and recording launch metrics. The flags servicePackageLoaded, allPackagePrepared and
 * serviceReady live on the shared container, and the callbacks may arrive in either order. Launch
 * starts only when a launch is pending and both allPackagePrepared and serviceReady are set. The
 * rest of onAllPackagePrepared and onServiceReady2 is handed to MainThreadExecutor2; each handler
 * re-checks the other's flag and ends with checkLaunchState.
 */
package com.meituan.mmp.lib;

import com.meituan.mmp.lib.mp.MultiProcessConfig;
import com.meituan.mmp.lib.update.MMPAppProp;
import com.meituan.mmp.lib.update.MMPPackageInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppLaunchRecorder;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.DebugToolProvider;
import unnamed.EmptyPackageListener;
import unnamed.JsonUtils;
import unnamed.MainThreadExecutor2;
import unnamed.PackageReporter;
import unnamed.TraceLog;
import unnamed.Logger15;

class LaunchListener extends EmptyPackageListener {
    @Override
    public void onPackageLoadSuccess(MMPPackageInfo packageInfo, boolean isCompleteService) {
        Logger15.info("ContainerController", "onPackageLoadSuccess: " + packageInfo.packageName);
        // Only the first complete-service load of the main package counts. Subpackages, partial
        // loads and repeat callbacks return early, so the flag is set once.
        if (!packageInfo.isMainPackage() || !isCompleteService || this.container.servicePackageLoaded) {
            return;
        }
        this.container.servicePackageLoaded = true;
        // The load.service duration ends here only if the other two flags were already set;
        // otherwise onServiceReady2 ends it once both package flags are true.
        if (this.container.servicePackageLoaded && this.container.allPackagePrepared && this.container.serviceReady) {
            this.container.launchReporter.endDuration("mmp.launch.duration.load.service");
        }
        this.container.checkLaunchState();
    }

    @Override
    public void onPackageLoadFailed(int errorCode, String message, Exception e) {
        // onLoadFailed runs before the branch in both preload and normal mode; only the error
        // reporting path differs.
        this.container.onLoadFailed();
        if (this.container.isPreloadMode()) {
            this.container.reportPreloadError(errorCode, message);
        } else {
            this.container.handleLoadError(errorCode, message, e);
        }
    }

    @Override
    public void onAllPackagePrepared(List<MMPPackageInfo> validPackages) {
        // Launch monitor steps are ended only when multi-process mode is off.
        if (!MultiProcessConfig.isEnabled()) {
            ContainerController.LAUNCH_MONITOR.end(ContainerController.STEP_PACKAGES);
        }

        Logger15.debug("ContainerController", "onAllPackagePrepared");

        // The load state is computed before the tags and report below, from the same validPackages
        // list.
        this.container.packageLoadState = PackageReporter.getLoadState(this.container.appProp, validPackages);
        Map<String, Object> tags = this.container.updateManager.getLaunchInfo().getTags();
        this.container.launchReporter.addTag("needDownloadPackages", tags.get("needDownloadPackages"));
        this.container.launchReporter.addTag("checkUpdateMode", tags.get("checkUpdateMode"));
        this.container.launchReporter.recordPoint("mmp.launch.point.prepare.files");
        PackageReporter.report(this.container.launchReporter, this.container.appProp, validPackages);
        if (this.container.appConfig != null && this.container.appConfig.performanceMonitor != null) {
            this.container.appConfig.performanceMonitor.mark("PostMsg2M_Page");
        }
        MainThreadExecutor2.execute(() -> handleAllPackagePrepared(validPackages));
    }

    @Override
    public void onServiceReady2() {
        // Started on every call, before any flag is checked.
        this.container.launchReporter.startDuration("mmp.launch.duration.service.ready.to.app.route");
        if (this.container.allPackagePrepared && this.container.servicePackageLoaded) {
            this.container.launchReporter.endDuration("mmp.launch.duration.load.service");
        }
        MainThreadExecutor2.post(() -> handleServiceReady());
    }

    @Override
    public void onAppPropUpdated(MMPAppProp prop) {
        if (!MultiProcessConfig.isEnabled()) {
            ContainerController.LAUNCH_MONITOR.end(ContainerController.STEP_APP_PROP);
        }
        Logger15.debug("ContainerController", "onAppPropUpdated");
        Map<String, Object> tags = this.container.updateManager.getLaunchInfo().getTags();
        this.container.launchReporter.addTag("isFusion", tags.get("isFusion"));
        // The isFusion tag is recorded before the new prop is applied.
        this.container.updateAppProp(prop);
    }

    // Runs after all packages are prepared: attaches the debug tool if needed and continues the launch.
    private void handleAllPackagePrepared(List<MMPPackageInfo> validPackages) {
        Logger15.info("ContainerController", "onAllPackagePrepared run");
        TraceLog.begin("onAllPackagePrepared");
        this.container.allPackagePrepared = true;
        // An empty list or a null first entry leaves no main package for onPackageLoadSuccess to
        // report, so the service-package flag is forced true.
        if (CollectionUtils.isEmpty(validPackages) || validPackages.get(0) == null) {
            this.container.servicePackageLoaded = true;
        }
        // The tool is created only when a provider exists. It is stored on both container and
        // runtimeContext even when createDebugTool returns null, but attached only when non-null.
        if ((this.container.isDebugMode() || DebugHelper.isDebugEnabled()) && DebugToolProvider.getInstance() != null) {
            this.container.debugTool = DebugToolProvider.getInstance().createDebugTool();
            this.container.runtimeContext.debugTool = this.container.debugTool;
            if (this.container.debugTool != null) {
                this.container.debugTool.attach(this.container.getContext(), this.container.debugOptions, true);
            }
        }
        // Launch starts here only if the service became ready first; otherwise handleServiceReady
        // starts it.
        if (this.container.launchPending && this.container.serviceReady) {
            this.container.startLaunch();
        }
        this.container.checkLaunchState();
        if (!this.container.pageStarted) {
            this.container.startPage();
        }
        if (this.container.appProp != null) {
            // Recorded only when appProp is known, using its appid and version.
            AppLaunchRecorder.getInstance().recordLaunch(this.container.appProp.appid, this.container.appProp.version);
        }
        TraceLog.end();
    }

    private void handleServiceReady() {
        Logger15.debug("ContainerController", "onServiceReady() run");
        // Set before the check below, so a later handleAllPackagePrepared sees it and starts the
        // launch.
        this.container.serviceReady = true;
        if (this.container.launchPending && this.container.allPackagePrepared) {
            this.container.startLaunch();
        }
        if (this.container.notifyServiceReady) {
            // The id is "as_" plus the appService hash code, e.g. a hash of 12345 gives
            // "as_12345".
            JSONObject object = JsonUtils.create("appServiceId", "as_" + this.container.appService.hashCode());
            this.container.serviceReadyHandler.onServiceReady(object);
            this.container.onServiceReadyNotified();
        } else {
            // Without notifyServiceReady, no JSON id is built and no handler is called.
            this.container.onServiceReadyDirect();
        }
        this.container.checkLaunchState();
    }

    /**
     * Supplied at construction; every callback reads and writes this container's state.
     */
    final ContainerController container;
    LaunchListener(ContainerController container) {
        super();
        this.container = container;
    }
}
