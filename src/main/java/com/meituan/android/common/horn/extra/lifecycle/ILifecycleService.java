/*
 * Contract for attaching a lifecycle listener to an Application.
 */
package com.meituan.android.common.horn.extra.lifecycle;

import android.app.Application;

/**
 * APP生命周期监听服务定义
 */
public interface ILifecycleService {
    void register(Application application, ILifecycleListener listener);
}
