/*
 * Declares the share API contract: one method registered as "mtShare", taking MTShareParam,
 * answering with MTShareResponse, and run on the UI thread.
 */
package com.meituan.msi.addapter.share;

import android.support.annotation.NonNull;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IShare extends IMsiApi {

    @MsiApiMethod(name = "mtShare", request = MTShareParam.class, response = MTShareResponse.class, version = "1.0.1", onUiThread = true, isExtendable = true)
    void share(@NonNull MTShareParam req, @NonNull ContainerBridge bridge);

}
