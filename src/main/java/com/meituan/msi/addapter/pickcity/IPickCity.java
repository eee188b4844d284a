/*
 * Declares the pickCity API, where an implementer gets a non-null PickCityParam and
 * ContainerBridge; the annotation names PickCityResponse as the response and marks the method
 * extendable.
 */
package com.meituan.msi.addapter.pickcity;

import android.support.annotation.NonNull;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IPickCity extends IMsiApi{
    @MsiApiMethod(name = "pickCity", request = PickCityParam.class, response = PickCityResponse.class,isExtendable = true)
    public void pickCity(@NonNull PickCityParam params, @NonNull ContainerBridge bridge);
}
