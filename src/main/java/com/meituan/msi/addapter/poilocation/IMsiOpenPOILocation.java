/*
 * Declares the openPOILocation API, which takes an OpenPOILocationParam and a ContainerBridge; its
 * annotation marks it extendable and names no response type.
 */
package com.meituan.msi.addapter.poilocation;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IMsiOpenPOILocation extends IMsiApi {
    @MsiApiMethod(name = "openPOILocation", request = OpenPOILocationParam.class,isExtendable = true)
    public void msiOpenPOILocation(OpenPOILocationParam params, ContainerBridge bridge);
}
