/*
 * Request that selects one print job by its jobId, which the checker requires.
 */
package com.meituan.msi.api.print.model;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class QueryPrintJobParams {
    /**
     * 打印任务id
     */
    @MsiParamChecker(required = true)
    public String jobId;
}
