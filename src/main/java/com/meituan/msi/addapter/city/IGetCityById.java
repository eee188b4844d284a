/*
 * Declares the asynchronous getCityById bridge call, which takes a city-id request and a container
 * bridge and registers GetCityByIdResponse in its annotation instead of returning it.
 */
package com.meituan.msi.addapter.city;

import android.support.annotation.NonNull;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

/**
 * 获取指定城市id对应的城市信息
 */
public interface IGetCityById extends IMsiApi {
    @MsiApiMethod(name = "getCityById", request = GetCityByIdParam.class, response = GetCityByIdResponse.class,
            isExtendable = true)
    void getCityById(@NonNull GetCityByIdParam params, @NonNull ContainerBridge bridge);
}
