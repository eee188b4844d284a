/*
 * Declares the selected-city bridge call as a pair that shares CityInfoParam requests and
 * CityInfoResult responses. The async form returns nothing, so its result is not the return value.
 * The sync form returns the result itself.
 */
package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IMsiGetSelectedCityInfo extends IMsiApi {
    /**
     * 获取当前选择的城市
     * @param params 参数
     * @param bridge 接口
     */
    @MsiApiMethod(name = "getSelectedCityInfo", request = CityInfoParam.class, response = CityInfoResult.class, isExtendable = true)
    void msiGetSelectedCityInfo(CityInfoParam params, ContainerBridge bridge);

    /**
     * 同步获取当前选择的城市
     * @param params 参数
     * @param bridge 接口
     */
    @MsiApiMethod(name = "getSelectedCityInfoSync", request = CityInfoParam.class, response = CityInfoResult.class, isExtendable = true)
    CityInfoResult msiGetSelectedCityInfoSync(CityInfoParam params, ContainerBridge bridge);
}
