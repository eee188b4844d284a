/*
 * Handles the batch device list result. A non-null resource clears DDManager.canRequestOnline and
 * queues a BundleUnzipTask that, on a match, rebuilds the cache database. A failure clears the
 * flag too, so either outcome stops further batch requests in this process.
 */
package com.meituan.android.common.statistics.ddload;

import android.content.Context;

import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.met.mercury.load.core.DDResource;

import unnamed.ResourceLoadCallback;

class OnlineLoadCallback implements ResourceLoadCallback {
    final Context context;
    final String unionId;
    final String key;
    final DDManager manager;

    OnlineLoadCallback(DDManager manager, Context context, String unionId, String key) {
        this.manager = manager;
        this.context = context;
        this.unionId = unionId;
        this.key = key;
    }

    @Override
    public void onSuccess(DDResource resource) {
        // A null resource leaves canRequestOnline set, so a later scheduleFetch may request the
        // batch list again.
        if (resource != null) {
            // 请求成功后就不再请求了
            DDManager.canRequestOnline = false;
            try {
                // The flag is already cleared, so if queuing throws, the error is only logged and
                // no time stamp is written.
                if (manager.loadExecutor != null) {
                    manager.loadExecutor.execute(new BundleUnzipTask(manager, resource, unionId, key, context));
                }
            } catch (Exception e) {
                LogUtil.log("DDManager handleOnlineError() loadResource crash:" + e.toString());
            }
        }
    }

    @Override
    public void onFail(Exception e) {
        // 请求失败后就不能再请求了
        DDManager.canRequestOnline = false;
    }
}
