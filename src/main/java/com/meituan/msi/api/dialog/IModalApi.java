/*
 * Declares the showModal API, marked extendable and run on the UI thread, with ModalParam as
 * request and ModalResponse as result.
 */
package com.meituan.msi.api.dialog;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

/**
 * 系统弹窗Modal
 */
public interface IModalApi extends IMsiApi {
    @MsiApiMethod(name = "showModal", response = ModalResponse.class, isExtendable = true, onUiThread = true, request = ModalParam.class)
    void showModal(ModalParam param, ContainerBridge context);
}
