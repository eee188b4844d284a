/*
 * Payload that pairs a required jobId with an int status code. The status reads as 0 if it is
 * never assigned.
 */
package com.meituan.msi.api.print.model;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class PrintJobStatus {
    /**
     * 打印任务id
     */
    @MsiParamChecker(required = true)
    public String jobId;
    /**
     * 状态
     */
    public int status;
}
