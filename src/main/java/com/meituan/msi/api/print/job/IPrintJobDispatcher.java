/*
 * Declares a pair of extendable APIs that start and stop a print-job status listener. Neither
 * names a request type; each takes only the ContainerBridge.
 */
package com.meituan.msi.api.print.job;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IPrintJobDispatcher extends IMsiApi {
    @MsiApiMethod(isExtendable = true, name = "startPrintJobStatusListener")
    void startPrintJobStatusListener(ContainerBridge bridge);

    @MsiApiMethod(isExtendable = true, name = "stopPrintJobStatusListener")
    void stopPrintJobStatusListener(ContainerBridge bridge);
}
