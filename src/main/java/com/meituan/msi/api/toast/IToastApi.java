/*
 * Declares the toast and loading bridge APIs, with show and hide calls for each. Every one of the
 * four methods is marked onSerializedThread and isExtendable. Only the two show calls take a
 * parameter object.
 */
package com.meituan.msi.api.toast;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IToastApi extends IMsiApi {

    @MsiApiMethod(name = "showToast", request = ToastApiParam.class, onSerializedThread = true, isExtendable = true)
    void showToast(ToastApiParam param, ContainerBridge msiContext);

    /**
     * hideToast takes no request class, only the context.
     */
    @MsiApiMethod(name = "hideToast", onSerializedThread = true, isExtendable = true)
    void hideToast(ContainerBridge msiContext);

    @MsiApiMethod(name = "showLoading", request = LoadingApiParam.class, onSerializedThread = true, isExtendable = true)
    void showLoading(LoadingApiParam param, ContainerBridge msiContext);

    @MsiApiMethod(name = "hideLoading", onSerializedThread = true, isExtendable = true)
    void hideLoading(ContainerBridge msiContext);
}
