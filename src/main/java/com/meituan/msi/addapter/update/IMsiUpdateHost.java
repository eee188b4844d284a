/*
 * Declares the updateHostApp bridge API, which takes an UpdateHostAppParam and has no typed
 * response; IUpdateHost supplies the default implementation.
 */
package com.meituan.msi.addapter.update;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

/**
 * 更新宿主实例
 */
public interface IMsiUpdateHost extends IMsiApi {
    @MsiApiMethod(name = "updateHostApp", request = UpdateHostAppParam.class, isExtendable = true)
    void msiUpdate(UpdateHostAppParam param, ContainerBridge bridge);
}
