/*
 * Declares two extendable MSI APIs, bindWXAccount and getWXAuthInfo, each taking only the
 * container bridge and declaring WXAuthInfoResult as its response type.
 */
package com.meituan.msi.adapter.wxauthinfo;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IMsiGetWXAuthInfo extends IMsiApi {
    @MsiApiMethod(isExtendable = true, name = "bindWXAccount", response = WXAuthInfoResult.class)
    void msiBindWXAccount(ContainerBridge containerBridge);

    @MsiApiMethod(isExtendable = true, name = "getWXAuthInfo", response = WXAuthInfoResult.class)
    void msiGetWXAuthInfo(ContainerBridge containerBridge);
}
