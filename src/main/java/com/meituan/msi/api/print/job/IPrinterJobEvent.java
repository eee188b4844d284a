/*
 * Declares two callback APIs, both marked isCallback and extendable. onPrintJobStatusChange names
 * PrintJobStatus (jobId plus int status) as its response type, while offPrintJobStatusChange names
 * none.
 */
package com.meituan.msi.api.print.job;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.print.model.PrintJobStatus;

import unnamed.ContainerBridge;

public interface IPrinterJobEvent extends IMsiApi {
    @MsiApiMethod(isCallback = true, isExtendable = true, name = "onPrintJobStatusChange", response = PrintJobStatus.class)
    void onPrintJobStatusChange(ContainerBridge bridge);


    @MsiApiMethod(isCallback = true, isExtendable = true, name = "offPrintJobStatusChange")
    void offPrintJobStatusChange(ContainerBridge bridge);
}
