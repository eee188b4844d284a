/*
 * Declares the chooseLocation API, where an implementer gets a non-null ChooseLocationParam and
 * ContainerBridge; the annotation names ChooseLocationResponse as the response and marks the
 * method extendable.
 */
package com.meituan.msi.addapter.location;

import android.support.annotation.NonNull;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IChooseLocation extends IMsiApi{
    @MsiApiMethod(name = "chooseLocation", request = ChooseLocationParam.class, response = ChooseLocationResponse.class,isExtendable = true)
    public void chooseLocation(@NonNull ChooseLocationParam params, @NonNull ContainerBridge bridge);
}
