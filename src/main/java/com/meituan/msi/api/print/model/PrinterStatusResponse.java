/*
 * Status reply that pairs a printer's puid, marked required, with an int status.
 */
package com.meituan.msi.api.print.model;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class PrinterStatusResponse {
    @MsiParamChecker(required = true)
    public String puid;
    public int status;
}
