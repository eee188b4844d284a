/*
 * Declares the extendable cropImage API, which takes a CropImageParam and a ContainerBridge and
 * answers with a CropImageResponse.
 */
package com.meituan.msi.api.cropimage;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface ICropImage extends IMsiApi {

    @MsiApiMethod(name = "cropImage", isExtendable = true, request = CropImageParam.class, response = CropImageResponse.class)
    void cropImage(CropImageParam param, ContainerBridge context);
}
