/*
 * Declares getCityInfoSync, a bridge call with no request type that hands a CityInfoResponse
 * straight back to its caller.
 */
package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IMsiGetCityInfoSync extends IMsiApi {
    @MsiApiMethod(name = "getCityInfoSync", response = CityInfoResponse.class, isExtendable = true)
    CityInfoResponse msiGetCityInfoSync(ContainerBridge bridge);
}
