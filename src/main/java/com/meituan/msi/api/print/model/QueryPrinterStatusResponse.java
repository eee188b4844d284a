/*
 * Response with one int status; for example, 3 means UNCONNECTED in PrinterStatus.
 */
package com.meituan.msi.api.print.model;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class QueryPrinterStatusResponse {
    /**
     * @see com.meituan.msi.api.print.enumm.PrinterStatus
     */
    public int status;
}
