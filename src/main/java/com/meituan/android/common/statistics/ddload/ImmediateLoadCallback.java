/*
 * Handles the immediate device list result. A non-null resource clears
 * DDManager.canRequestImmediate and queues a BundleUnzipTask on the manager's loadExecutor. A
 * failure clears the flag too, so either outcome stops further immediate requests in this process.
 */
package com.meituan.android.common.statistics.ddload;

import android.content.Context;

import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.met.mercury.load.core.DDResource;

import unnamed.ResourceLoadCallback;

class ImmediateLoadCallback implements ResourceLoadCallback {
    final Context context;
    final String unionId;
    final String key;
    final DDManager manager;

    ImmediateLoadCallback(DDManager manager, Context context, String unionId, String key) {
        this.manager = manager;
        this.context = context;
        this.unionId = unionId;
        this.key = key;
    }

    @Override
    public void onSuccess(DDResource resource) {
        // A null resource leaves the flag set, so a later scheduleFetch may request again.
        if (resource != null) {
            // 请求成功后就不再请求了
            DDManager.canRequestImmediate = false;
            try {
                // The flag is already cleared before this point, so if queuing throws, the error
                // is only logged and the list is not fetched again.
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
        DDManager.canRequestImmediate = false;
    }
}
