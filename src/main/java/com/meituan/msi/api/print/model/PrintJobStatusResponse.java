/*
 * Response that wraps a single int status for one print job.
 */
package com.meituan.msi.api.print.model;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class PrintJobStatusResponse {
    /**
     * 状态
     */
    public int status;
}
