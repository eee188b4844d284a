/*
 * Declares two extendable location bridge methods: a synchronous read of the cached location, and
 * a one-shot getLocation that requires the Locate.once permission.
 */
package com.meituan.msi.api.location;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.annotations.MsiApiPermission;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.location.api.GetCacheLocationParam;
import com.meituan.msi.location.api.GetCacheLocationResponse;

import unnamed.ContainerBridge;

/**
 * getCacheLocation returns its result directly. getLocation returns nothing, so its result can
 * only reach the caller through the ContainerBridge.
 */
public interface IMsiLocationApi extends IMsiApi {

    /**
     * 获取缓存定位
     */
    @MsiApiMethod(name = "getCacheLocationSync", request = GetCacheLocationParam.class, response = GetCacheLocationResponse.class, isExtendable = true, version = "1.1.0")
    GetCacheLocationResponse getCacheLocation(GetCacheLocationParam param, ContainerBridge c);

    /**
     * 获取定位信息
     */
    @MsiApiMethod(name = "getLocation", request = GetLocationApiParam.class, response = GetLocationResponse.class, isExtendable = true, version = "1.2.0")
    @MsiApiPermission(apiPermissions = "Locate.once")
    void getLocation(GetLocationApiParam param, ContainerBridge c);
}
