package com.meituan.msi.lifecycle;

import com.meituan.msi.bean.ApiPayload;

/*
 *   生命周期管理接口
 * */
public abstract class LifecycleListener {
    // 进入
    public void onEnter(int code, ApiPayload payload) { /*no-op*/ }

    // 退出
    public void onExit(int code, ApiPayload payload) { /*no-op*/ }

}
