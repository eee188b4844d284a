/*
 * Declares the getAB and getABSync API methods. They share the same request and response types,
 * and both are marked extendable.
 */
package com.meituan.msi.api.abtest;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IMsiABTest extends IMsiApi {
    @MsiApiMethod(name = "getAB", request = GetABParam.class, response = GetABResponse.class, isExtendable = true)
    void msiGetAB(GetABParam obj, ContainerBridge msiContext);

    @MsiApiMethod(name = "getABSync", request = GetABParam.class, response = GetABResponse.class, isExtendable = true)
    GetABResponse msiGetABSync(GetABParam obj, ContainerBridge msiContext);

}
