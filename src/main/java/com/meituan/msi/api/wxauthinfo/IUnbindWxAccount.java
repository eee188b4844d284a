/*
 * Declares the MSI API named unbindWXAccount and binds its request and response classes to
 * unbindWxAccount, which receives the parsed parameter and a ContainerBridge.
 */
package com.meituan.msi.api.wxauthinfo;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IUnbindWxAccount extends IMsiApi {
    @MsiApiMethod(name = "unbindWXAccount", request = UnbindWxAccountParam.class, response = UnbindWxAccountResponse.class, isExtendable = true)
    void unbindWxAccount(UnbindWxAccountParam param, ContainerBridge bridge);
}
