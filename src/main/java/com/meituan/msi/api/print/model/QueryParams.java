/*
 * Query request that identifies a printer by its required puid, with an optional connection-type
 * string.
 */
package com.meituan.msi.api.print.model;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class QueryParams {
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
