/*
 * Runs the deferred part of ContainerLoadCallback.onServiceReady. It sets serviceReady, starts a
 * pending launch when the packages are already prepared, reports readiness one of two ways, and
 * rechecks the ready state.
 */
package com.meituan.mmp.lib;

import com.meituan.mmp.lib.trace.TraceLogger;
import com.meituan.mmp.lib.utils.JsonUtil;

import org.json.JSONObject;

final class ServiceReadyRunnable implements  Runnable{
    private final ContainerLoadCallback listener;

    private ServiceReadyRunnable(ContainerLoadCallback listener) {
        this.listener = listener;
    }

    public static Runnable create(ContainerLoadCallback listener) {
        return new ServiceReadyRunnable(listener);
    }

    @Override
    public void run() {
        TraceLogger.info("ContainerController", "onServiceReady() run");
        listener.appInstance.serviceReady = true;
        if (listener.appInstance.launchPending && listener.appInstance.allPackagesPrepared) {
            listener.appInstance.startLaunch();
        }
        // With a reused service, the ready callback receives an id built as "as_" plus
        // appService.hashCode(), for example as_12345 for hash 12345, and dispatchServiceReady
        // follows. Otherwise handleServiceReady is called instead.
        if (listener.appInstance.reuseService) {
            final JSONObject result = JsonUtil.of("appServiceId", "as_" + listener.appInstance.appService.hashCode());
            listener.appInstance.readyCallback.onReady(result);
            listener.appInstance.dispatchServiceReady();
        } else {
            listener.appInstance.handleServiceReady();
        }
        listener.appInstance.checkReadyState();
    }
}
