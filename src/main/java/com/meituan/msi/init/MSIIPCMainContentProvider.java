/*
 * Provides the IPC base content provider with a process name, read from the shared string value
 * held by SharedStringHolder.
 */
package com.meituan.msi.init;

import com.android.meituan.multiprocess.IPCBaseContentProvider;

import unnamed.SharedStringHolder;

public class MSIIPCMainContentProvider extends IPCBaseContentProvider {
    @Override
    public String getProcessName() {
        return SharedStringHolder.getSharedValue();
    }
}
