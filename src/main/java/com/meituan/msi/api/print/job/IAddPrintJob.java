/*
 * Declares the extendable addPrintJob API. It takes AddPrintJobParams, whose puid and job are
 * required, plus a ContainerBridge, and returns nothing directly.
 */
package com.meituan.msi.api.print.job;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.print.model.AddPrintJobParams;

import unnamed.ContainerBridge;

public interface IAddPrintJob extends IMsiApi {
    @MsiApiMethod(isExtendable = true, name = "addPrintJob", request = AddPrintJobParams.class)
    void addPrintJob(AddPrintJobParams params, ContainerBridge bridge);
}
