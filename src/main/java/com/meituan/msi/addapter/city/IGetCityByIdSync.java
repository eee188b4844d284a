/*
 * Declares getCityByIdSync, which uses the same request and response types as getCityById but
 * hands the response back as the method's return value.
 */
package com.meituan.msi.addapter.city;

import android.support.annotation.NonNull;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

/**
 * 获取指定城市id对应的城市信息
 */
public interface IGetCityByIdSync extends IMsiApi {
    @MsiApiMethod(name = "getCityByIdSync", request = GetCityByIdParam.class, response = GetCityByIdResponse.class,
            isExtendable = true)
    GetCityByIdResponse getCityByIdSync(@NonNull GetCityByIdParam params, @NonNull ContainerBridge bridge);
}
