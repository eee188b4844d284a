/*
 * Base for service-type APIs, which report themselves as not activity APIs. The create, destroy
 * and activity-result hooks are final no-ops here, so subclasses can override only resume and
 * pause. The inherited activity and container fields are exposed through getters.
 */
package com.meituan.mmp.lib.api;

import android.app.Activity;
import android.content.Intent;

import com.meituan.mmp.lib.ContainerController;
import com.meituan.mmp.main.IApiCallback;

/**
 * 服务类 API 的基类
 */
public abstract class ServiceApi extends InternalApi {

    @Override
    protected boolean isActivityApi() {
        return false;
    }

    @Override
    public final void onCreate() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    @Override
    public final void onDestroy() {

    }

    /**
     * 返回当前关联的 Activity
     */
    public Activity getAttachedActivity() {
        return activity;
    }

    /**
     * 返回应用实例对象
     */
    public ContainerController getApp() {
        return container;
    }

    /**
     * 返回应用实例对象
     */
    public ContainerController getAppInstance() {
        // Returns the same container as getApp.
        return container;
    }

    @Override
    public final void onActivityResult(int requestCode, Intent data, IApiCallback callback) {

    }
}
