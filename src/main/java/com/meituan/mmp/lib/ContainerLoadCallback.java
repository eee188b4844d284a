/*
 * Receives load events for one AppInstance and turns them into launch reporting and state flags.
 * Property updates and package preparation add tags and points to launchReporter. Package
 * preparation and service readiness pass the rest of their work to MMPExecutor through
 * PackagesPreparedRunnable and ServiceReadyRunnable. The instance flags allPackagesPrepared,
 * mainPackageLoaded and serviceReady decide when the load.service duration ends. Failures cancel
 * loading, then either show an error or go through launch error handling.
 */
package com.meituan.mmp.lib;

import com.meituan.mmp.lib.engine.AppLoadListener;
import com.meituan.mmp.lib.engine.PackageReportHelper;
import com.meituan.mmp.lib.executor.MMPExecutor;
import com.meituan.mmp.lib.mp.MPConfig;
import com.meituan.mmp.lib.trace.TraceLogger;
import com.meituan.mmp.lib.update.MMPAppProp;
import com.meituan.mmp.lib.update.MMPPackageInfo;

import java.util.List;
import java.util.Map;

/**
 * Callback class as a Container Controller, monitor the events of container load.
 */

class ContainerLoadCallback extends AppLoadListener {
    /**
     * Shared with PackagesPreparedRunnable and ServiceReadyRunnable, which read and set the same
     * instance's flags through this field.
     */
    final AppInstance appInstance;

    ContainerLoadCallback(AppInstance appInstance) {
        this.appInstance = appInstance;
    }

    @Override
    public void onAppPropUpdated(final MMPAppProp appProp) {
        if (!MPConfig.isEnabled()) {
            AppInstance.stepRecorder.record(AppInstance.STEP_APP_PROP_UPDATED);
        }
        TraceLogger.info("ContainerController", "onAppPropUpdated");
        final Map<String, Object> data = appInstance.engine.getPackageLoader().getLaunchInfo();
        appInstance.launchReporter.addTag("isFusion", data.get("isFusion"));
        appInstance.applyAppProp(appProp);
    }

    @Override
    public void onAllPackagePrepared(final List<MMPPackageInfo> packages) {
        if (!MPConfig.isEnabled()) {
            AppInstance.stepRecorder.record(AppInstance.STEP_ALL_PACKAGE_PREPARED);
        }
        TraceLogger.info("ContainerController", "onAllPackagePrepared");
        appInstance.packageSummary = PackageReportHelper.summarize(appInstance.appProp, packages);


        final Map<String, Object> data = appInstance.engine.getPackageLoader().getLaunchInfo();
        appInstance.launchReporter.addTag("needDownloadPackages", data.get("needDownloadPackages"));
        appInstance.launchReporter.addTag("checkUpdateMode", data.get("checkUpdateMode"));
        appInstance.launchReporter.recordPoint("mmp.launch.point.prepare.files");
        PackageReportHelper.report(appInstance.launchReporter, appInstance.appProp, packages);

        if (appInstance.pageContainer != null && appInstance.pageContainer.tracker != null) {
            appInstance.pageContainer.tracker.mark("PostMsg2M_Page");
        }

        // allPackagesPrepared, the debug tools, the launch start and the page load are all handled
        // in PackagesPreparedRunnable, not in this method.
        MMPExecutor.executeImmediately(PackagesPreparedRunnable.create(this, packages));
    }

    @Override
    public void onServiceReady() {
        appInstance.launchReporter.startDuration("mmp.launch.duration.service.ready.to.app.route");
        // The load.service duration ends here only if packages and the main package were already
        // done. serviceReady is set later in ServiceReadyRunnable, so this check does not use it.
        if (appInstance.allPackagesPrepared && appInstance.mainPackageLoaded) {
            appInstance.launchReporter.endDuration("mmp.launch.duration.load.service");
        }
        MMPExecutor.execute(ServiceReadyRunnable.create(this));
    }


    @Override
    public void onPackageLoadSuccess(final MMPPackageInfo packageInfo, final boolean isNeedUpdate) {
        TraceLogger.debug("ContainerController", "onPackageLoadSuccess: " + packageInfo.name);
        // Only the first main-package load that needs an update counts. Once mainPackageLoaded is
        // true, later calls neither end the duration nor recheck readiness again.
        if (packageInfo.isMainPackage() && isNeedUpdate && !appInstance.mainPackageLoaded) {
            appInstance.mainPackageLoaded = true;
            // mainPackageLoaded was just set, so only allPackagesPrepared and serviceReady decide
            // whether the duration ends here.
            if (appInstance.mainPackageLoaded && appInstance.allPackagesPrepared && appInstance.serviceReady) {
                appInstance.launchReporter.endDuration("mmp.launch.duration.load.service");
            }
            appInstance.checkReadyState();
        }
    }


    @Override
    public void onFailed(final int errorCode, final String errorMessage, final Exception exception) {
        // Loading is cancelled in both cases. isLaunched then chooses between showing an error in
        // a running app and launch error handling, which also receives the exception.
        appInstance.cancelLoading();
        if (appInstance.isLaunched()) {
            appInstance.showError(errorCode, errorMessage);
        } else {
            appInstance.handleLaunchError(errorCode, errorMessage, exception);
        }
    }
}
