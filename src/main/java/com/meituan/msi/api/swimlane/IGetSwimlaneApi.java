/*
 * Declares the getSwimlane bridge API in two forms that share the same request and response types:
 * one that returns nothing and one that returns the response directly.
 */
package com.meituan.msi.api.swimlane;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IGetSwimlaneApi extends IMsiApi {

    @MsiApiMethod(name = "getSwimlane", request = GetSwimlaneRequest.class, response = GetSwimlaneResponse.class, isExtendable = true)
    public void getSwimlane(GetSwimlaneRequest request, ContainerBridge msiContext);

    /**
     * The sync variant hands its GetSwimlaneResponse back as the return value, unlike getSwimlane,
     * which returns void.
     */
    @MsiApiMethod(name = "getSwimlaneSync", request = GetSwimlaneRequest.class, response = GetSwimlaneResponse.class, isExtendable = true)
    public GetSwimlaneResponse getSwimlaneSync(GetSwimlaneRequest request, ContainerBridge msiContext);
}
