/*
 * Makes sure a user's back-press on a mini program is handled by the base lifecycle logic in the
 * main process. getInstance lazily builds one shared instance with double-checked locking over a
 * volatile field. In any other process, onMPBackPressedByUser obtains an IPC proxy for
 * BackPressedIpcStub aimed at MMPProcess.MAIN and passes the appId and result Intent through it.
 * There the stub calls the main-process singleton again, which now takes the super branch instead
 * of forwarding.
 */
package com.meituan.mmp.main;

import android.content.Intent;

import com.meituan.mmp.lib.mp.MMPProcess;
import com.meituan.mmp.lib.mp.ipc.IPCInvoke;
import com.meituan.mmp.lib.trace.TraceLogger;
import com.meituan.msc.common.lib.lifecycle.BaseLifecycleCallback;

public class MPLifecycleCallback extends BaseLifecycleCallback {
    private static volatile MPLifecycleCallback instance;

    public static MPLifecycleCallback getInstance() {
        if (instance == null) {
            synchronized (MPLifecycleCallback.class) {
                if (instance == null) {
                    instance = new MPLifecycleCallback();
                }
            }
        }
        return instance;
    }

    private interface BackPressedHandler {

        void onBackPressed(String appId, Intent activityResultData);
    }

    private static class BackPressedIpcStub implements BackPressedHandler {

        @Override
        public void onBackPressed(String appId, Intent activityResultData) {
            // This runs at the receiving end of the IPC call, so isMainProcess is true there and
            // the call does not loop back through IPC.
            getInstance().onMPBackPressedByUser(appId, activityResultData);
        }
    }

    @Override
    public void onMPBackPressedByUser(String appId, Intent activityResultData) {
        TraceLogger.log("MMPLifecycleCallback", MMPProcess.getCurrentProcess(), "onMPBackPressedByUser", appId);
        if (!MMPProcess.isMainProcess()) {
            // forward to the main process
            ((BackPressedHandler) IPCInvoke.getProxy(BackPressedIpcStub.class, MMPProcess.MAIN)).onBackPressed(appId, activityResultData);
        } else {
            super.onMPBackPressedByUser(appId, activityResultData);
        }
    }
}
