/*
 * Declares the openLocation API, which takes an OpenLocationParam and a ContainerBridge; its
 * annotation marks it extendable and names no response type.
 */
package com.meituan.msi.addapter.location;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IMsiOpenLocation extends IMsiApi {
    @MsiApiMethod(name = "openLocation", request = OpenLocationParam.class,isExtendable = true)
    public void msiOpenLocation(OpenLocationParam params, ContainerBridge bridge);
}
