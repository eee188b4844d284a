/*
 * Host environment contract: exposes the Context and Activity, starts an activity for a result
 * delivered to an ActivityResultCallback under a request id, and reports a lifecycle state.
 */
package com.meituan.msi.context;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import unnamed.ActivityResultCallback;

/**
 * 宿主环境上下文
 */
public interface HostContext {
    /**
     * 获取Context
     */
    Context getContext();

    /**
     * activity
     */
    Activity getActivity();

    void startActivityForResult(int requestId, Intent intent, ActivityResultCallback callback);

    android.arch.lifecycle.Lifecycle.State getLifecycleOwner();
}
