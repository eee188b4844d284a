/*
 * Declares the extendable getPrintJobStatus API. The request names a job by its required jobId,
 * and the declared response type, PrintJobStatusResponse, carries one int status.
 */
package com.meituan.msi.api.print.job;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.print.model.PrintJobStatusResponse;
import com.meituan.msi.api.print.model.QueryPrintJobParams;

import unnamed.ContainerBridge;

public interface IGetPrintJobStatus extends IMsiApi {
    @MsiApiMethod(isExtendable = true, name = "getPrintJobStatus", request = QueryPrintJobParams.class, response = PrintJobStatusResponse.class)
    void getPrintJobStatus(QueryPrintJobParams params, ContainerBridge bridge);
}
