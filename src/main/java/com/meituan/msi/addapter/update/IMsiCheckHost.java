/*
 * Declares the getHostAppVersion bridge API, which takes no request object and answers with a
 * HostVersionResponse; ICheckHost supplies the default implementation.
 */
package com.meituan.msi.addapter.update;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

/**
 * 获取宿主版本信息
 */
public interface IMsiCheckHost extends IMsiApi {
    @MsiApiMethod(name = "getHostAppVersion", response = HostVersionResponse.class, isExtendable = true)
    void msiGetHostAppVersion(ContainerBridge bridge);
}
