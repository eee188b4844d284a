/*
 * Status query request with the same shape as QueryParams: a required puid and an optional type.
 */
package com.meituan.msi.api.print.model;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class QueryPrinterStatusParams {
    /**
     * 打印机的puid
     */
    @MsiParamChecker(required = true)
    public String puid;

    /**
     * 连接类型
     */
    public String type;
}
