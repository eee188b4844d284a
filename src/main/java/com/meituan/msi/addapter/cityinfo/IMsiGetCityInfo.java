/*
 * Declares the asynchronous getCityInfo bridge call, which takes CityInfoParams and registers
 * CityInfoResponse as its result type.
 */
package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IMsiGetCityInfo extends IMsiApi {
    @MsiApiMethod(name = "getCityInfo", request = CityInfoParams.class, response = CityInfoResponse.class, isExtendable = true)
    void msiGetCityInfo(CityInfoParams params, ContainerBridge bridge);
}
